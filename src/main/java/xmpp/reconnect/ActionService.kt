package xmpp.reconnect

import org.jivesoftware.smack.ConnectionListener

/**
 * A connection listener that hands the events a reconnection acts on to its subclass: a
 * successful reconnection (the session is authenticated again), a failed attempt and a connection
 * closed on error.
 */
abstract class ActionService : ConnectionListener {

    abstract fun onAuthenticated()

    abstract fun onReconnectionFailed(exception: Exception)

    abstract fun onConnectionClosedOnError(exception: Exception)

    override fun reconnectionSuccessful() = onAuthenticated()

    override fun reconnectionFailed(e: Exception) = onReconnectionFailed(e)

    override fun connectionClosedOnError(e: Exception) = onConnectionClosedOnError(e)

    /** A closed connection (logout) needs no reconnection. */
    override fun connectionClosed() = Unit

    /** The countdown is told by the reconnection itself. */
    override fun reconnectingIn(seconds: Int) = Unit
}
