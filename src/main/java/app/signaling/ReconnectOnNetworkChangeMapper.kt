package app.signaling

import q1.a.h.b.s
import q1.a.h.e.n
import q1.a.h.f.b.a

/**
 * Turns each upstream error into a stream that decides when the next reconnect attempt is made.
 */
class ReconnectOnNetworkChangeMapper(val retryController: ReconnectRetryController) : n<Throwable, s<Long>> {

    override fun apply(throwable: Throwable): s<Long> = retryController.run {
        // Counts every error handled, so the count grows by one per failure.
        retryCount += 1
        s.S(
            s.P(networkService.isConnected()),
            networkChangedObservable
        )
            .i0(RetryDelayFunction(this@ReconnectOnNetworkChangeMapper))
            .z(RetryAttemptLogger(this@ReconnectOnNetworkChangeMapper), a.d, a.c, a.c)
    }
}
