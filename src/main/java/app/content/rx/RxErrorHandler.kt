/*
 * Sorts stray Rx errors by their own type. Undeliverable, IllegalState, IO and Interrupted
 * exceptions get only a one-line warning. Any other throwable is logged as an error, and when
 * logging is verbose it is also handed to the current thread's uncaught-exception handler.
 */
package app.content.rx

import app.log.Logger2
import app.util.EmptyHolder
import io.reactivex.exceptions.UndeliverableException
import java.io.IOException
import java.net.SocketException

open class RxErrorHandler(private val currentThread: EmptyHolder, private val log: Logger2) {
    open fun handleError(throwable: Throwable) {
        throwable.let {
            // Only the outer throwable's type is tested, not its cause, so an
            // UndeliverableException wrapping any error gets only the warning, from either RxJava
            // version.
            if (it is UndeliverableException || it is io.reactivex.rxjava3.exceptions.UndeliverableException) {
                // Merely log undeliverable exceptions
                logError(throwable)
            } else if (it is IllegalStateException) {
                logError(throwable)
            } else if (it is IOException || it is SocketException) {
                logError(throwable)
            } else if (it is InterruptedException) {
                logError(throwable)
            }
            else {
                // When logging is verbose, an unlisted error is escalated to the
                // uncaught-exception handler; otherwise it is only logged.
                if (log.isVerbose) {
                    log.error("ErrorHandler", "FATAL EXCEPTION: " + it.message, throwable)
                    // Pass the error on to the current thread's uncaught exception handler
                    val thread = currentThread.currentThread()
                    thread.uncaughtExceptionHandler?.uncaughtException(thread, throwable)
                }
                else {
                    log.error("ErrorHandler", "NEAR FATAL EXCEPTION: " + it.message, throwable)
                }
            }
        }
    }

    /**
     * Logs the simple class name and message as a warning, without the stack trace.
     */
    fun logError(throwable: Throwable) {
        log.warn("ErrorHandler", throwable.javaClass.simpleName +": " + throwable.message)
    }
}
