package app.actionpanel

import q1.a.h.e.f

/**
 * Adapts a Kotlin function to the consumer interface; a non-Throwable input fails the cast.
 */
class ErrorHandlerConsumer(private val fn: (Throwable) -> Unit) : f<Any> {
    override fun accept(e: Any) {
        fn(e as Throwable)
    }
}
