package app.alert.service

import app.alerts.Conversation
import app.alerts.Message2
import app.notification.alert.NewMessageNotifier

/**
 * Wraps a NewMessageNotifier in its own type.
 */
class MessageNotifierHolder(val messageNotifier: NewMessageNotifier) {
    /**
     * Sounds and vibrates for a delivered message as the notifier decides; alertUser is passed on.
     */
    fun deliver(conversation: Conversation, message: Message2, alertUser: Boolean) =
        messageNotifier.notifyNewMessage(conversation, message, alertUser)
}
