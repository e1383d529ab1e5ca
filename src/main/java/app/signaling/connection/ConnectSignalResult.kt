package app.signaling.connection

/**
 * Outcome of the CONNECT exchange with the signalling gateway.
 */
sealed class ConnectSignalResult {
    /** CONNECT_SUCCESS for [sessionId]; [useRetransmit] says whether the gateway acks signals. */
    data class Success(val sessionId: String, val useRetransmit: Boolean) : ConnectSignalResult()

    /** The transport or the exchange failed. */
    data class Failure(val message: String, val throwable: Throwable) : ConnectSignalResult()
}
