/*
 * Logs each received Throwable at error level under a fixed tag, without rethrowing or altering
 * it.
 */
package app.signaling

import io.reactivex.rxjava3.functions.Consumer

class RetryErrorLogger(
    private val retryHandler: ReconnectRetryController,
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        retryHandler.log.error("AuthenticationRetryHandler", "Error", t)
    }
}
