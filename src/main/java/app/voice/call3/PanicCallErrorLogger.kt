/*
 * Logs each value as an error through the handler's logger; the value must be a Throwable for the
 * cast.
 */
package app.voice.call3

import io.reactivex.rxjava3.functions.Consumer

class PanicCallErrorLogger<T>(private val handler: PanicCallRetryHandler) : Consumer<T> {
    override fun accept(t: T) {
        t as Throwable
        handler.log.error("PanicCallRetryHandler", "Error", t)
    }
}
