/*
 * Holds everything needed to post one new-message notification: texts, icons, colour, priority,
 * timestamp, click and dismiss actions, and whether to wake the device.
 */
package app.conversation.cursor

import app.alerts.Conversation
import app.notification.alert.NotificationAction
import java.net.URI
import java.util.Date

data class NewMessageNotification(
        val id: Int,
        val content: String,
        val conversationId: String,
        val affiliation: Conversation.Affiliation?,
        val largeIcon: URI,
        val smallIcon: URI,
        val color: Int,
        val ticker: String,
        val title: String,
        val unreadMessages: Int,
        val priority: Priority,
        val at: Date,
        val onClick: NotificationAction,
        val onDismiss: NotificationAction,
        val wakeUp: Boolean) {
    /**
     * NewMessageNotificationFactory picks one of these three levels from the row's alert priority.
     */
    enum class Priority {
        HIGH_PRIORITY_ALERT,
        PRIORITY_ALERT,
        NORMAL
    }
}
