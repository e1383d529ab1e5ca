package app.mainmenu

import app.connectivity.ConnectedStatus
import q1.a.h.e.n

/**
 * Maps a connection status to whether the staff directory can be used, based solely on the XMPP
 * connection.
 */
internal object MainMenuStateMapper : n<ConnectedStatus, Boolean> {
    override fun apply(status: ConnectedStatus): Boolean {
        return status.isXmppConnected
    }
}
