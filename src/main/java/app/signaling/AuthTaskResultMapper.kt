/*
 * Reduces a connection result to a Maybe that emits only on Connected. An Error marks the
 * signaling connection closed with that throwable, Ready triggers a logout, and both of those
 * complete empty.
 */
package app.signaling

import app.signaling.connection.ConnectionResult
import app.signaling.connection.ConnectionState
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function

class AuthTaskResultMapper(val task: SignalAuthenticator) : Function<ConnectionResult, Maybe<ConnectionResult>> {

    override fun apply(connectResult: ConnectionResult): Maybe<ConnectionResult> = when (val result = connectResult) {
        is ConnectionResult.Error -> {
            task.signalingConnection.state = ConnectionState.ClosedWithError(result.throwable)
            Maybe.empty()
        }
        ConnectionResult.Connected -> {
            requireNotNull(result)
            Maybe.just(result)
        }
        ConnectionResult.Ready -> {
            task.connectionService.logout()
            Maybe.empty()
        }
    }
}
