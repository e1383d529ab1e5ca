package app.signaling

import app.signaling.connection.ConnectSignalResult
import app.signaling.connection.ConnectionErrorReporter
import app.signaling.connection.ConnectionResult
import app.signaling.connection.ErrorWrapper
import app.signaling.connection.LoginResultMapper
import app.signaling.connection.LoginSignalFilter
import com.syvario.uc.core.signaling.signals.login.LoginSignal
import io.reactivex.rxjava3.functions.Function

class TokenLoginMapper(
    val authService: SignalAuthenticationService,
    val token: String,
    val rememberMe: Boolean
) : Function<Any, Any> {

    /**
     * Input must be a ConnectSignalResult; any other type fails the cast.
     */
    override fun apply(connectResult: Any): Any = with(connectResult as ConnectSignalResult) {
        // Only a successful connect sends the login; a failed connect becomes an error result
        // without touching the connection.
        when (this) {
            is ConnectSignalResult.Success -> authService.signalingConnection
                .sendWithResponses(LoginSignal(token, rememberMe, authService.signalingConnection.voiceCurrentCallList.isClearPending))
                .q(LoginSignalFilter)
                .s()
                .n(LoginResultMapper(authService.signalingConnection))
                .j(ConnectionErrorReporter(authService.signalingConnection))
                .s(ErrorWrapper)

            is ConnectSignalResult.Failure -> q1.a.h.f.e.g.r(ConnectionResult.Error(throwable))
        }
    }
}
