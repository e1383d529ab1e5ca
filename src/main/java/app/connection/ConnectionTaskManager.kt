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

    /**
     * Starts every task once the connection is up; disposing the returned subscription (on
     * disconnect), or the end of the status stream, stops them again.
     */
    fun start(): io.reactivex.rxjava3.disposables.Disposable =
        xmppConnectionComponentService.observeConnected()
            .filter { it }
            .doOnDispose(unnamed.DismissRunnable(0, this))
            .doOnComplete(unnamed.DismissRunnable(1, this))
            .subscribe(TaskStarter(this), ConnectionErrorLogger)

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
