/*
 * An RxJava Function that maps a connection status to its XMPP-connected flag, usable directly in
 * map().
 */
package app.chat.info2

import app.connectivity.ConnectedStatus
import io.reactivex.rxjava3.functions.Function

object StateValueMapper : Function<ConnectedStatus, Boolean> {
    override fun apply(state: ConnectedStatus): Boolean {
        return state.isXmppConnected
    }
}
