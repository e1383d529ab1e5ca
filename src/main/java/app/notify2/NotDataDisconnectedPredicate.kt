/*
 * Lets a connection status through unless its signaling state is Connected.
 * ServiceNotificationTask.start applies it before StatusCombineFunction, so the Connected branch
 * there receives nothing from that stream.
 */
package app.notify2

import app.connectivity.ConnectedStatus
import app.signaling.connection.ConnectionState
import io.reactivex.rxjava3.functions.Predicate

/**
 * Skips statuses whose signaling connection state is [ConnectionState.Connected].
 */
object NotDataDisconnectedPredicate : Predicate<ConnectedStatus> {
    override fun test(connectedStatus: ConnectedStatus): Boolean {
        return connectedStatus.signalingConnectionState != ConnectionState.Connected
    }
}
