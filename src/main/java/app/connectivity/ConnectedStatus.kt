/*
 * Holds a snapshot of authentication plus the XMPP and signaling connection states. XMPP counts as
 * connected while it is connected or pausing.
 */
package app.connectivity

import app.connection.ConnectionState2
import app.signaling.connection.ConnectionState

data class ConnectedStatus(
    val authenticated: Boolean,
    val xmppConnectionStatus: ConnectionState2,
    val signalingConnectionState: ConnectionState
) {
    val isXmppConnected: Boolean
        get() = xmppConnectionStatus.isConnectedOrPausing
}
