/*
 * Decides the login outcome from the reply signal.
 */
package app.signaling.connection

import com.syvario.uc.core.signaling.signals.Signal
import com.syvario.uc.core.signaling.signals.loginfailure.LoginFailureSignal
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit

class LoginResultMapper(
    private val connection: SignalingConnection
) : Function<Signal, Single<ConnectionResult>> {
    override fun apply(response: Signal): Single<ConnectionResult> {
        return when {
            // The sequence check runs first, so a reply with sequence 16777220 counts as success
            // even if it is a failure signal. Listeners are told through CallbackInvoker, and the
            // pending clear flag on the current call list is reset.
            response.staticHeader.sequence == 16777220 -> {
                connection.listeners.notifyListeners(CallbackInvoker)
                connection.voiceCurrentCallList.isClearPending = false
                Single.just(ConnectionResult.Connected)
            }
            // A null retry flag counts as not retryable, so such a failure falls through to Ready.
            response is LoginFailureSignal && response.loginFailureSignalBody.retry ?: false -> {
                val exception = IOException(response.loginFailureSignalBody.message)
                connection.reportError(exception)

                // The error is reported at once. The returned Single fails only when subscribed
                // after a three-second delay on the computation scheduler, and singleOrError
                // adapts it to the Single return type.
                Observable.error<ConnectionResult>(exception)
                    .delaySubscription(3, TimeUnit.SECONDS, Schedulers.computation())
                    .singleOrError()
            }
            else -> Single.just(ConnectionResult.Ready)
        }
    }
}
