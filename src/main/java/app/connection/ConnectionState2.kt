package app.connection

/**
 * State of the XMPP connection as the connection service tracks it. Every state declared after
 * INACTIVE means a connection component exists.
 */
enum class ConnectionState2 {
    INACTIVE,
    ACTIVE,
    CONNECTED,
    PAUSED,
    RESUMING,
    RECONNECTING,
    DISCONNECTED;

    /** A paused connection still counts as connected. */
    val isConnectedOrPausing: Boolean
        get() = this == CONNECTED || this == PAUSED
}
