package app.firebase.messaging

import app.push.PushNotificationSignalBody

/**
 * Listens for new push notification signals and invokes listener delegates
 * for the new received signal bodies.
 */
class NotificationReceivedHandler(val handler: FirebaseMessageHandler) :
    (PushNotificationSignalBody) -> Unit {
    /**
     * Runs once per parsed signal body; it logs the body before broadcasting it.
     */
    override fun invoke(notification: PushNotificationSignalBody) {
        handler.log.debug(TAG, "Got $notification")

        // Each registered listener receives this same body once, through NotificationInvoker.
        handler.listeners.notifyListeners(NotificationInvoker<PushNotificationSignalBody>(notification))
    }

    companion object {
        private const val TAG = "FirebaseMessageHandler"
    }
}
