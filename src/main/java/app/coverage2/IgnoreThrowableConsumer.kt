package app.coverage2

import q1.a.h.e.f

/**
 * Consumes an error without any handling.
 */
object IgnoreThrowableConsumer : f<Throwable> {
    override fun accept(e: Throwable) = Unit
}
