/*
 * Turns each upstream error into a one-tick timer on the computation scheduler. The error itself
 * is ignored, and the timer's single emission is what makes ServiceNotificationTask resubscribe.
 */
package app.notify2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Delays each retry by one second.
 */
object RetryDelayFunction : Function<Throwable, ObservableSource<Long>> {

    override fun apply(throwable: Throwable): ObservableSource<Long> {
        return Observable.timer(1, TimeUnit.SECONDS, Schedulers.computation())
    }
}
