package app.device.notify

import android.app.Notification
import android.app.NotificationManager

/**
 * Holds the system NotificationManager; notifications are posted and cancelled by tag and id.
 */
class NotificationManagerHolder(val notificationManager: NotificationManager) {

    fun notify(tag: String, id: Int, notification: Notification) {
        notificationManager.notify(tag, id, notification)
    }

    fun cancel(tag: String, id: Int) {
        notificationManager.cancel(tag, id)
    }
}
