/*
 * Singleton RxJava function that reduces a ConnectedStatus to just its isXmppConnected flag.
 */
package app.directory3

import app.connectivity.ConnectedStatus
import io.reactivex.rxjava3.functions.Function

object ValueExtractor : Function<ConnectedStatus, Boolean> {
  override fun apply(connectedStatus: ConnectedStatus) = connectedStatus.isXmppConnected
}
