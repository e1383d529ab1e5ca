/*
 * Turns any upstream failure into a ConnectionResult.Error carrying the same throwable; a
 * TimeoutException is also logged as a login timeout first.
 */
package app.signaling

import app.signaling.connection.ConnectionResult
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeoutException

class AuthErrorMapper(val task: SignalAuthenticator) : Function<Throwable, ConnectionResult> {

    override fun apply(t: Throwable) =
        if (t is TimeoutException) {
            task.log.info("SignalAuthenticationTask", "[SignalingLogin][TimeOut]")
            ConnectionResult.Error(t)
        } else ConnectionResult.Error(t)
}
