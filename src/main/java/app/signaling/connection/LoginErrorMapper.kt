/*
 * Turns any login failure into ConnectSignalResult.Failure after logging a fixed OtherError line.
 */
package app.signaling.connection

import io.reactivex.rxjava3.functions.Function

class LoginErrorMapper(
    private val connection: SignalingConnection
) : Function<Throwable, ConnectSignalResult> {
    override fun apply(throwable: Throwable): ConnectSignalResult {
        connection.log.info("SignalingConnection", "[SignalingLogin][OtherError]")
        // A throwable with a null message gives an empty message string, and the throwable itself
        // is kept.
        return ConnectSignalResult.Failure(throwable.message.orEmpty(), throwable)
    }
}
