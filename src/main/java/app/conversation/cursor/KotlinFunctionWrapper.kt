package app.conversation.cursor

import q1.a.h.e.n

/**
 * Adapts a Kotlin lambda to the n interface so it can be passed where an n is expected.
 */
internal class KotlinFunctionWrapper(private val mapper: (Any?) -> Any?) : n<Any?, Any?> {
    override fun apply(t: Any?): Any? {
        return mapper(t)
    }
}
