/*
 * Casts each received value to Throwable and passes it to the wrapped function.
 */
package app.actionpanel

import io.reactivex.rxjava3.functions.Consumer

class ErrorHandlerConsumer(private val fn: (Throwable) -> Unit) : Consumer<Any> {
    override fun accept(e: Any) {
        fn(e as Throwable)
    }
}
