/*
 * Logs every uncaught exception and then hands it to the handler it was built with. It takes
 * effect only after run() is called as a Task, which installs it as the JVM-wide default handler.
 */
package app.crash

import app.chat.Task
import app.log.Logger2
import java.lang.Thread.UncaughtExceptionHandler
import java.lang.Thread.setDefaultUncaughtExceptionHandler

class LoggingUncaughtExceptionHandler(private val defaultHandler: UncaughtExceptionHandler,
                                      private val log: Logger2) :
        UncaughtExceptionHandler, Task {
    override fun run() {
        setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            log.info("UncaughtExceptionHandler", "[OS Activity] [AppTerminated]")
            log.error("UncaughtExceptionHandler", "Uncaught exception", throwable)
        } catch (t: Throwable) {
            // a failure while logging must not keep the default handler from running
        }
        // Delegation comes after logging so that the previous handler still decides how the thread
        // or process ends.
        defaultHandler.uncaughtException(thread, throwable)
    }

}
