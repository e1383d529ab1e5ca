/*
 * Reduces a connection status to its XMPP-connected flag, which the presenter uses to trigger a
 * reconnect.
 */
package app.event.templates

import app.connectivity.ConnectedStatus
import io.reactivex.rxjava3.functions.Function

internal object ConnectedStateMapper : Function<ConnectedStatus, Boolean> {
    override fun apply(connectedStatus: ConnectedStatus) = connectedStatus.isXmppConnected
}
