package app.firebase.messaging

import app.push.PushNotificationSignalBody
import b.f.a.a as ActivityReadyCallback

/**
 * Invokes a notification listener with the given notification.
 */
class NotificationInvoker<in T>(val notification: PushNotificationSignalBody) :
    ActivityReadyCallback<(PushNotificationSignalBody) -> Unit> {
    /**
     * Hands the notification to one registered listener.
     */
    override fun accept(listener: (PushNotificationSignalBody) -> Unit) {
        listener.invoke(notification)
    }
}
