/*
 * Clears the handler's retry count on every value, whatever it is.
 */
package app.voice.call3

import io.reactivex.rxjava3.functions.Consumer

class RetryCountResetter<T>(private val handler: PanicCallRetryHandler) : Consumer<T> {
    override fun accept(t: T) {
        handler.retryCount = 0
    }
}
