/*
 * Ignores the Boolean it receives. It starts the manager's tasks only when they are not already
 * started, then sets the flag.
 */
package app.connection

class TaskStarter(val manager: ConnectionTaskManager) : io.reactivex.rxjava3.functions.Consumer<Boolean> {

    override fun accept(t: Boolean) {
        if (!manager.started) {
            manager.started = true
            for (task in manager.tasks) {
                task.start()
            }
        }
    }

}
