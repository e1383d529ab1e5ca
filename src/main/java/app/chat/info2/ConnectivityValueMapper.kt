/*
 * An RxJava Function that reduces a connection status to its XMPP-connected flag, for use in
 * map().
 */
package app.chat.info2

import app.connectivity.ConnectedStatus
import io.reactivex.rxjava3.functions.Function

object ConnectivityValueMapper : Function<ConnectedStatus, Boolean> {
    override fun apply(state: ConnectedStatus): Boolean {
        return state.isXmppConnected
    }
}
