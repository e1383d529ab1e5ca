package app.signaling.connection

/**
 * State of the connection to the signalling gateway, as SignalingConnection publishes it.
 */
sealed class ConnectionState {
    /** Not started, or logged out on purpose. */
    object Inactive : ConnectionState()

    /** The transport was closed. */
    object Closed : ConnectionState()

    /** The transport or the login failed with [throwable]. */
    data class ClosedWithError(val throwable: Throwable) : ConnectionState()

    /** CONNECT answered with CONNECT_SUCCESS; not logged in yet. */
    object Connected : ConnectionState()

    /** Logged in; [voiceAvailable] says whether the gateway can place calls. */
    data class Authenticated(val voiceAvailable: Boolean) : ConnectionState()
}
