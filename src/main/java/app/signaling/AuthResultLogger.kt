/*
 * Logs the outcome of a voice authentication attempt: Connected logs success, Error logs the
 * failure with its throwable, and any other value is ignored silently.
 */
package app.signaling

import app.signaling.connection.ConnectionResult
import io.reactivex.rxjava3.functions.Consumer

class AuthResultLogger(val authService: SignalAuthenticationService) : Consumer<Any> {

    override fun accept(authResult: Any) {
        when (authResult) {
            ConnectionResult.Connected -> authService.log.info("SignalAuthenticationSer", "Successfully authenticated for voice")

            is ConnectionResult.Error -> authService.log.error("SignalAuthenticationSer", "Failed to authenticate for voice", authResult.throwable)
        }
    }
}
