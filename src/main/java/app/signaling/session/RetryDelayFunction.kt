package app.signaling.session

import q1.a.h.b.s
import java.util.concurrent.TimeUnit

/**
 * Delays each retry by 10 seconds.
 */
object RetryDelayFunction : q1.a.h.e.n<Throwable?, s<Long>> {
    /**
     * Every error maps to the same fixed delay with no growth or retry limit.
     */
    override fun apply(throwable: Throwable?): s<Long> {
        return s.p0(10L, TimeUnit.SECONDS, q1.a.h.m.a.b)
    }
}
