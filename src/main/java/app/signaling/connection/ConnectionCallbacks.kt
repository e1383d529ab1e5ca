/*
 * Turns listener callbacks into connection state. onConnected moves to Closed and clears the
 * gateway address, port and session id that ConnectSuccessMapper set. onError keeps its throwable
 * in ClosedWithError.
 */
package app.signaling.connection

class ConnectionCallbacks(
    private val connection: SignalingConnection
) : SignalingListener {

    override fun onConnected() {
        connection.state = ConnectionState.Closed
        connection.gatewayAddress = null
        connection.gatewayPort = null
        connection.sessionId = null
    }

    override fun onError(error: Throwable) {
        connection.state = ConnectionState.ClosedWithError(error)
    }

    override fun onDisconnected() {
        connection.state = ConnectionState.Authenticated(true)
    }
}
