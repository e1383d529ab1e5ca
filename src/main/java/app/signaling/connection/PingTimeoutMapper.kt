/*
 * retryWhen handler that delays each upstream error by one second on the io scheduler, then
 * resubscribes, so retries never stop.
 */
package app.signaling.connection

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

object PingTimeoutMapper : Function<Flowable<Throwable>, Publisher<*>> {
    override fun apply(t: Flowable<Throwable>): Publisher<*> = t.delay(1, TimeUnit.SECONDS, Schedulers.io())
}
