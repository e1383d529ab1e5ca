/*
 * Adapts a Kotlin function of one nullable argument to an RxJava Consumer by calling it on each
 * accept.
 */
package app.about

import io.reactivex.rxjava3.functions.Consumer

class FunctionConsumer(private val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
