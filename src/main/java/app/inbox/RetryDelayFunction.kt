package app.inbox

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import q1.a.h.b.s
import java.util.concurrent.TimeUnit

/**
 * Maps every error to the same value, built from a one-second time on the computation scheduler,
 * whatever the error was.
 */
object RetryDelayFunction : Function<Throwable, Any> {
    override fun apply(t: Throwable): Any = s.p0(1, TimeUnit.SECONDS, Schedulers.c)
}
