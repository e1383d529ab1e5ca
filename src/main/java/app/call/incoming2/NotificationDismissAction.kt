/*
 * After a call ends, cancels the incoming-call notification keyed by the key's hash and reapplies
 * the receiver's audio route.
 */
package app.call.incoming2

import io.reactivex.rxjava3.functions.Action

internal class NotificationDismissAction(
    private val receiver: IncomingCallReceiver,
    private val key: String
) : Action {

    override fun run() {
        receiver.notificationManager.cancelNotification("IncomingCallNotification", key.hashCode())
        receiver.audioConnection.routeAudio(receiver.audioRoute)
    }
}
