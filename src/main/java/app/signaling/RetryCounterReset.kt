/*
 * Sets the controller's retry count back to 0 whenever any connection state arrives, whatever that
 * state is.
 */
package app.signaling

import app.signaling.connection.ConnectionState
import io.reactivex.rxjava3.functions.Consumer

class RetryCounterReset(
    private val retryHandler: ReconnectRetryController,
) : Consumer<ConnectionState> {
    override fun accept(t: ConnectionState) {
        retryHandler.retryCount = 0
    }
}
