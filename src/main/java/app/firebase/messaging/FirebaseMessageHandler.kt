package app.firebase.messaging

import app.log.Logger2
import app.push.PushNotificationSignalBody
import app.util.ListenerSet

/**
 * Holds the parser and the listeners that received push notifications are broadcast to.
 */
class FirebaseMessageHandler(
    val log: Logger2,
    val firebasePushNotificationParser: FirebasePushNotificationParser,
    val listeners: ListenerSet<(PushNotificationSignalBody) -> Unit>
) {
    /**
     * Parses the data payload of a received push message and broadcasts the body to the
     * listeners; a payload that gives no body is logged and dropped.
     */
    fun handle(data: Map<String, String>) {
        val body = firebasePushNotificationParser.fromMap(data)
        if (body != null) {
            NotificationReceivedHandler(this).invoke(body)
        } else {
            ParseFailureLogger(this).invoke()
        }
    }
}
