/*
 * Maps a ConnectedStatus to its isXmppConnected flag, which is used to detect XMPP reconnects.
 */
package app.inbox.search

import app.connectivity.ConnectedStatus

object ValueExtractor : io.reactivex.rxjava3.functions.Function<ConnectedStatus, Boolean> {
    override fun apply(connectedStatus: ConnectedStatus): Boolean {
        return connectedStatus.isXmppConnected
    }
}
