/*
 * Callback that passes each Throwable it receives to the session's logError.
 */
package app.voice.call3

internal class ErrorLogFunction(private val genieSession: GenieSession) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        genieSession.logError(t)
    }
}
