package app.signaling

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import q1.a.h.f.b.a

/**
 * Turns each upstream error into a stream that decides when the next reconnect attempt is made.
 */
class ReconnectOnNetworkChangeMapper(val retryController: ReconnectRetryController) : Function<Throwable, Observable<Long>> {

    override fun apply(throwable: Throwable): Observable<Long> = retryController.run {
        // Counts every error handled, so the count grows by one per failure.
        retryCount += 1
        Observable.S(
            Observable.P(networkService.isConnected()),
            networkChangedObservable
        )
            .i0(RetryDelayFunction(this@ReconnectOnNetworkChangeMapper))
            .z(RetryAttemptLogger(this@ReconnectOnNetworkChangeMapper), a.d, a.c, a.c)
    }
}
