/*
 * Logs in with the token once the connect step is done. On success it sends a LoginSignal carrying
 * the token, the remember-me flag and the call list's clear-pending flag. It then takes the first
 * response that passes LoginSignalFilter and maps it to a ConnectionResult. Errors are reported to
 * the connection before ErrorWrapper turns them into a result.
 */
package app.signaling

import app.signaling.connection.ConnectSignalResult
import app.signaling.connection.ConnectionErrorReporter
import app.signaling.connection.ConnectionResult
import app.signaling.connection.ErrorWrapper
import app.signaling.connection.LoginResultMapper
import app.signaling.connection.LoginSignalFilter
import com.syvario.uc.core.signaling.signals.login.LoginSignal
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class TokenLoginMapper(
    val authService: SignalAuthenticationService,
    val token: String,
    val rememberMe: Boolean
) : Function<ConnectSignalResult, Single<ConnectionResult>> {

    override fun apply(connectResult: ConnectSignalResult): Single<ConnectionResult> = with(connectResult) {
        // A failed connect skips the login entirely and yields ConnectionResult.Error with the
        // connect throwable.
        when (this) {
            is ConnectSignalResult.Success -> authService.signalingConnection
                .sendWithResponses(LoginSignal(token, rememberMe, authService.signalingConnection.voiceCurrentCallList.isClearPending))
                .filter(LoginSignalFilter)
                .firstOrError()
                .flatMap(LoginResultMapper(authService.signalingConnection))
                .doOnError(ConnectionErrorReporter(authService.signalingConnection))
                .onErrorReturn(ErrorWrapper)

            is ConnectSignalResult.Failure -> Single.just(ConnectionResult.Error(throwable))
        }
    }
}
