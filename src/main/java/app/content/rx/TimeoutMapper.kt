/*
 * Applies RxJava's per-item timeout to a Flowable on the computation scheduler. If the wait for
 * the first item, or between two items, exceeds the timeout, the stream fails with a
 * TimeoutException.
 */
package app.content.rx

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class TimeoutMapper<T, R>(private val timeout: Long,
                          private val unit: TimeUnit) : Function<Flowable<T>, Flowable<T>> {
    override fun apply(`object`: Flowable<T>): Flowable<T> {
        return `object`.timeout(timeout, unit, Schedulers.computation())
    }
}
