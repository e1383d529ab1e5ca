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
     * Logout runs in order: request, filter, a one-second limit, then the final signal and
     * disconnect.
     */
    fun logout(): Single<LogoutResult> =
        signalingConnection.sendWithResponses(Signal(5))
            .w(StatusCodeMapper)
            .q(SpecialCodeFilter)
            .s()
            .q(ErrorStateMapper)
            .s(ErrorToRetryMapper)
            .x(1, TimeUnit.SECONDS, Schedulers.computation())
            .t(LogoutResult.Error)
            .n {
                // The disconnect runs only after the final signal completes, then the earlier
                // logout result is passed on; any failure here reports Error.
                q1.a.h.f.e.a.z(
                    signalingConnection.send(Signal(3))
                        .j()
                        .e(signalingConnection.sender::disconnect),
                    ConstantSupplier(it),
                    null
                ).t(LogoutResult.Error)
            }
            .l {
                // Logging only; the result is passed on unchanged.
                when (it) {
                    LogoutResult.Success -> log.info("SignalAuthenticationSer", "Successfully logged out of voice")
                    LogoutResult.Error -> log.warn("SignalAuthenticationSer", "Failed to cleanly logout of voice")
                }
            }
            .i {
                // Marks the connection inactive whether logout worked or not.
                signalingConnection.state = ConnectionState.Inactive
            }
}
