package app.actionpanel

import q1.a.h.b.s
import q1.a.h.e.n
import java.util.concurrent.TimeUnit

object RetryAfterDelayFunction : n<Any, Any> {
    override fun apply(retries: Any): Any {
        // Waits five seconds before signalling the next retry.
        return s.p0(5, TimeUnit.SECONDS, q1.a.h.m.a.c)
    }
}
