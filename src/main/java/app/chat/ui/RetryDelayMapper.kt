/*
 * Maps any throwable to a single timer emission after five seconds on the io scheduler, ignoring
 * the error itself.
 */
package app.chat.ui

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

internal object RetryDelayMapper : Function<Throwable, Flowable<Long>> {
    override fun apply(it : Throwable) : Flowable<Long> {
        return Flowable.timer(5, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.io())
    }
}
