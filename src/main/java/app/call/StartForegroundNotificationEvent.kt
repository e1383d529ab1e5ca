package app.call

import android.app.Notification

/**
 * Event to start the foreground state with the given notification.
 *
 */
data class StartForegroundNotificationEvent(
    val id: Int,
    val notification: Notification
)
