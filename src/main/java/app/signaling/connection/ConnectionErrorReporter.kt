/*
 * Records any Rx error as ClosedWithError on the connection, just as ConnectionErrorHandler does.
 */
package app.signaling.connection

import io.reactivex.rxjava3.functions.Consumer

class ConnectionErrorReporter(
    private val connection: SignalingConnection
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        connection.state = ConnectionState.ClosedWithError(throwable)
    }
}
