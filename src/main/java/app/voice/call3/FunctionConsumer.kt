/*
 * Adapts a Kotlin function to an RxJava Consumer, handing each value on.
 */
package app.voice.call3

import io.reactivex.rxjava3.functions.Consumer

class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function.invoke(t)
    }
}
