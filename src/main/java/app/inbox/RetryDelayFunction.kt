package app.inbox

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * Maps every error to the same value, built from a one-second time on the io scheduler,
 * whatever the error was.
 */
object RetryDelayFunction : Function<Throwable, Any> {
    override fun apply(t: Throwable): Any = Observable.timer(1, TimeUnit.SECONDS, Schedulers.io())
}
