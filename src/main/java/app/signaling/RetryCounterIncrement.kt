/*
 * Sets the controller's retry count to 1 on every emitted flag, whether true or false.
 */
package app.signaling

import io.reactivex.rxjava3.functions.Consumer

class RetryCounterIncrement(
    private val retryHandler: ReconnectRetryController,
) : Consumer<Boolean> {
    override fun accept(connected: Boolean) {
        retryHandler.retryCount = 1
    }
}
