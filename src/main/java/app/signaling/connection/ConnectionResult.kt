package app.signaling.connection

/**
 * Outcome of one connect-and-login attempt to the signalling gateway.
 */
sealed class ConnectionResult {
    /** The login succeeded. */
    object Connected : ConnectionResult()

    /** The gateway answered the login without success and without asking for a retry. */
    object Ready : ConnectionResult()

    /** The attempt failed with [throwable]. */
    data class Error(val throwable: Throwable) : ConnectionResult()
}
