package app.inbox.search

import app.connectivity.ConnectedStatus

/**
 * Reduces a connection status to whether XMPP is connected.
 */
object ValueExtractor : q1.a.h.e.n<ConnectedStatus, Boolean> {
    override fun apply(connectedStatus: ConnectedStatus): Boolean {
        return connectedStatus.isXmppConnected
    }
}
