/*
 * Adapts a function taking a Throwable into an RxJava Consumer by casting each accepted value.
 */
package app.genie

import io.reactivex.rxjava3.functions.Consumer

class FunctionConsumer(val function: (Throwable) -> Unit) : Consumer<Any> {

    override fun accept(t: Any) {
        function(t as Throwable)
    }
}
