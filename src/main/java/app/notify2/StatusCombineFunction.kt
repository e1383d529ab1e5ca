/*
 * Reduces a connection status and the direct-access-number setting to a single
 * ServiceNotificationTask.ConnectionState. The XMPP status decides first: inactive, disconnected
 * and reconnecting map straight through. Only the live XMPP states consult the signaling state,
 * and the direct-access value is read only when signaling closed with an error. Both when
 * expressions have no else branch, so adding a new XMPP or signaling state fails to compile until
 * it is mapped here.
 */
package app.notify2

import app.connectivity.ConnectedStatus
import app.connection.ConnectionState2
import app.signaling.connection.ConnectionState
import b.f.a.e
import io.reactivex.rxjava3.functions.BiFunction

class StatusCombineFunction :
    BiFunction<ConnectedStatus, e<String>, ServiceNotificationTask.ConnectionState> {

    override fun apply(connectedStatus: ConnectedStatus, directAccess: e<String>): ServiceNotificationTask.ConnectionState {
        return when (connectedStatus.xmppConnectionStatus) {
            ConnectionState2.INACTIVE -> {
                ServiceNotificationTask.ConnectionState.CLOSED
            }
            ConnectionState2.ACTIVE,
            ConnectionState2.CONNECTED,
            ConnectionState2.PAUSED,
            ConnectionState2.RESUMING -> {
                // An authenticated signaling session maps to FULLY_CONNECTED when voice is
                // available and to VOICE_DOWN when it is not. Connected is listed here, but
                // ServiceNotificationTask filters it out with NotDataDisconnectedPredicate before
                // this function runs.
                when (val signalingState = connectedStatus.signalingConnectionState) {
                    is ConnectionState.Authenticated -> if (signalingState.voiceAvailable) ServiceNotificationTask.ConnectionState.FULLY_CONNECTED
                    else ServiceNotificationTask.ConnectionState.VOICE_DOWN
                    ConnectionState.Inactive, ConnectionState.Closed, ConnectionState.Connected -> { // Treated as fully connected.
                        ServiceNotificationTask.ConnectionState.FULLY_CONNECTED
                    }
                    is ConnectionState.ClosedWithError -> {
                        if (directAccess.c()) ServiceNotificationTask.ConnectionState.VOICE_OFFPREMISE
                        else ServiceNotificationTask.ConnectionState.VOICE_UNAVAILABLE
                    }
                }
            }
            ConnectionState2.DISCONNECTED -> {
                ServiceNotificationTask.ConnectionState.DISCONNECTED
            }
            ConnectionState2.RECONNECTING -> {
                ServiceNotificationTask.ConnectionState.RECONNECTING
            }
        }
    }
}
