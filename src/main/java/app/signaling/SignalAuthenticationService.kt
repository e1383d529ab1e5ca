/*
 * Logs out of voice signaling in two steps. It sends Signal(5) and waits up to one second for a
 * matching response, then sends Signal(3) and disconnects the sender. Failures become
 * LogoutResult.Error rather than an error signal, the result is logged, and the state is reset to
 * Inactive however the Single ends.
 */
package app.signaling

import app.log.Logger2
import app.signaling.connection.ConnectionState
import app.signaling.connection.ErrorStateMapper
import app.signaling.connection.ErrorToRetryMapper
import app.signaling.connection.LogoutResult
import app.signaling.connection.SignalingConnection
import app.signaling.connection.SpecialCodeFilter
import app.signaling.connection.StatusCodeMapper
import com.syvario.uc.core.signaling.signals.Signal
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SignalAuthenticationService(
    val log: Logger2,
    val signalingConnection: SignalingConnection
) {

    /**
     * Errors raised before the timeout are turned into results by ErrorToRetryMapper, so only a
     * timeout reaches the later onErrorReturnItem.
     */
    fun logout(): Single<LogoutResult> =
        signalingConnection.sendWithResponses(Signal(5))
            .map(StatusCodeMapper)
            .filter(SpecialCodeFilter)
            .firstOrError()
            .map(ErrorStateMapper)
            .onErrorReturn(ErrorToRetryMapper)
            .timeout(1, TimeUnit.SECONDS, Schedulers.computation())
            .onErrorReturnItem(LogoutResult.Error)
            .flatMap {
                // A send failure is swallowed, so the sender still disconnects and the first
                // step's result is kept.
                signalingConnection.send(Signal(3))
                    .onErrorComplete()
                    .doOnComplete(signalingConnection.sender::disconnect)
                    .toSingle(ConstantSupplier(it))
                    .onErrorReturnItem(LogoutResult.Error)
            }
            .doOnSuccess {
                when (it) {
                    LogoutResult.Success -> log.info("SignalAuthenticationSer", "Successfully logged out of voice")
                    LogoutResult.Error -> log.warn("SignalAuthenticationSer", "Failed to cleanly logout of voice")
                }
            }
            .doFinally {
                signalingConnection.state = ConnectionState.Inactive
            }
}
