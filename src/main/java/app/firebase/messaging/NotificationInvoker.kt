package app.firebase.messaging

import app.push.PushNotificationSignalBody
import b.f.a.a as ActivityReadyCallback

/**
 * Invokes a notification listener with the given notification.
 */
class NotificationInvoker<in T>(val notification: PushNotificationSignalBody) :
    ActivityReadyCallback {
    /**
     * The listener is cast unchecked, so a registered listener of another function type fails here
     * with ClassCastException.
     */
    override fun accept(listener: Any?) {
        (listener as (PushNotificationSignalBody) -> Unit).invoke(notification)
    }
}
