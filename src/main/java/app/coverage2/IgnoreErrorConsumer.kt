package app.coverage2

import q1.a.h.e.f

/**
 * Consumes an error without any handling.
 */
object IgnoreErrorConsumer : f<Throwable> {
    override fun accept(e: Throwable) = Unit
}
