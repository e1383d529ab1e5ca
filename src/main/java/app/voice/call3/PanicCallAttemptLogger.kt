/*
 * Each time a retry trigger emits, logs the owner handler's retry count as the attempt number; the
 * emitted value is ignored.
 */
package app.voice.call3

import io.reactivex.rxjava3.functions.Consumer

class PanicCallAttemptLogger<T>(private val owner: PanicCallRetryFunction) : Consumer<T> {
    override fun accept(t: T) {
        val tag = "PanicCallRetryHandler"
        val count = owner.handler.retryCount
        owner.handler.log.verbose(tag, "Panic call attempt number $count")
    }
}
