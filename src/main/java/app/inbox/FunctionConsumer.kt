/*
 * Adapts a Kotlin function to an RxJava Consumer by passing each accepted value straight to it.
 */
package app.inbox

import io.reactivex.rxjava3.functions.Consumer

class FunctionConsumer<T>(private val function: (T) -> Unit): Consumer<T> {
    override fun accept(it: T) = function(it)
}
