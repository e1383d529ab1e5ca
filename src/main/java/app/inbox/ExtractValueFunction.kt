/*
 * Reduces a connectivity status to its XMPP-connected flag, for streams that need only the
 * boolean.
 */
package app.inbox

import app.connectivity.ConnectedStatus
import io.reactivex.rxjava3.functions.Function

internal object ExtractValueFunction : Function<ConnectedStatus, Boolean> {
    override fun apply(status: ConnectedStatus) = status.isXmppConnected
}
