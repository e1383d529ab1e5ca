/*
 * For any error, returns a timer that emits once after five seconds on the io scheduler; retryWhen
 * resubscribes on that emission.
 */
package app.actionpanel

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

object RetryAfterDelayFunction : Function<Throwable, Observable<Long>> {
    override fun apply(retries: Throwable): Observable<Long> {
        return Observable.timer(5, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.io())
    }
}
