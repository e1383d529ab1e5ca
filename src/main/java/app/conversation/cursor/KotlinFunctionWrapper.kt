/*
 * Adapts a Kotlin lambda to RxJava's Function, passing each value straight through.
 */
package app.conversation.cursor

import io.reactivex.rxjava3.functions.Function

internal class KotlinFunctionWrapper(private val mapper: (Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(t: Any?): Any? {
        return mapper(t)
    }
}
