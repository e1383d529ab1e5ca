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
)
