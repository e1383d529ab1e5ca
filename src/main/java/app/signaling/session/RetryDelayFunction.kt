/*
 * Maps an error to a single timer emission, which tells retryWhen to resubscribe; the error itself
 * is ignored.
 */
package app.signaling.session

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * Delays each retry by 10 seconds.
 */
object RetryDelayFunction : io.reactivex.rxjava3.functions.Function<Throwable?, Observable<Long>> {
    override fun apply(throwable: Throwable?): Observable<Long> {
        return Observable.timer(10L, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation())
    }
}
