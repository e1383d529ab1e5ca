/*
 * Forwards a Throwable to the session's logError.
 */
package app.voice.call3

internal class LogErrorAction(private val controller: GenieSession) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        this.controller.logError(p1)
    }
}
