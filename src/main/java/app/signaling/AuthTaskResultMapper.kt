package app.signaling

import app.signaling.connection.ConnectionResult
import app.signaling.connection.ConnectionState
import io.reactivex.rxjava3.functions.Function

class AuthTaskResultMapper(val task: SignalAuthenticator) : Function<Any, Any> {

    /**
     * Only Connected is emitted; Error and Ready end empty after their side effects.
     */
    override fun apply(connectResult: Any) = when (val result = connectResult as ConnectionResult) {
        is ConnectionResult.Error -> {
            // Records the failure on the connection before the empty result ends the stream.
            task.signalingConnection.state = ConnectionState.ClosedWithError(result.throwable)
            io.reactivex.rxjava3.core.Maybe.empty()
        }
        ConnectionResult.Connected -> {
            requireNotNull(result)
            q1.a.h.f.e.c.r(result)
        }
        ConnectionResult.Ready -> {
            // Ready is handled here and not emitted downstream.
            task.connectionService.onReady()
            io.reactivex.rxjava3.core.Maybe.empty()
        }
    }
}
