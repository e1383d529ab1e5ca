package app.inbox.search

import app.util.NullableUtilsKt
import q1.a.h.e.f

/**
 * Swallows errors so that a subscriber using it never crashes on onError.
 */
object SilentErrorConsumer: f<Throwable> {
    override fun accept(t: Throwable) {
        // The error is ignored.
        NullableUtilsKt.sentinel
    }
}
