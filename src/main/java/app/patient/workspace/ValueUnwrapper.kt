/*
 * Reduces a connection status to whether XMPP is connected.
 */
package app.patient.workspace

import app.connectivity.ConnectedStatus
import io.reactivex.rxjava3.functions.Function

object ValueUnwrapper : Function<ConnectedStatus, Boolean> {

  override fun apply(t: ConnectedStatus) = t.isXmppConnected
}
