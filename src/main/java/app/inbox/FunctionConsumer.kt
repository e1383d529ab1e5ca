package app.inbox

import q1.a.h.e.f

/**
 * Adapts a Kotlin lambda to the f consumer interface.
 */
class FunctionConsumer<T>(private val function: (T) -> Unit): f<T> {
    override fun accept(it: T) = function(it)
}
