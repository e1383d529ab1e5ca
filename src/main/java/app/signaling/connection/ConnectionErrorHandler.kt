/*
 * Rx error consumer that sets the shared connection to ClosedWithError, keeping the throwable.
 */
package app.signaling.connection

import io.reactivex.rxjava3.functions.Consumer

class ConnectionErrorHandler(
    private val connection: SignalingConnection
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        connection.state = ConnectionState.ClosedWithError(error)
    }
}
