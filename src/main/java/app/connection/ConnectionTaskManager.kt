package app.connection

import app.call.Lifecycle

/**
 * Owns the set of tasks started once the connection is up and stopped on shutdown.
 */
class ConnectionTaskManager(val xmppConnectionComponentService: XmppConnectionComponentService,
                            val tasks: Set<Lifecycle>) {
    /**
     * Volatile so a change made on one thread is seen by the next start or stop check on another.
     */
    @Volatile
    var started = false

    companion object {

        // Stops all tasks once, only if they are currently started
        @JvmStatic
        fun stopAll(manager: ConnectionTaskManager) {
            // A no-op when not started, so calling it twice stops each task only once.
            if (manager.started) {
                manager.started = false
                for (t in manager.tasks) {
                    t.stop()
                }
            }
        }
    }
}
