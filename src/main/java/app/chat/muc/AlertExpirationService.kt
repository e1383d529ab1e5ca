/*
 * Performs conversation expiry. tryExpireConversation compares the stored expiry time with the
 * wall clock and expires only when it is due, returning whether it did. The expiry itself
 * dismisses the conversation's notification, removes its alert dialog and then marks it expired in
 * the repository; expireAlerts runs this without any time check.
 */
package app.chat.muc

import app.alert.service.AlertRepository
import app.alert.service.AlertDialogService
import app.conversation.ConversationRepository
import app.conversation.cursor.MessageNotifier
import app.log.Logger2
import app.call.ClockProvider

class AlertExpirationService(
        val alertRepository: AlertRepository,
        val alertDialogService: AlertDialogService,
        val conversationRepository: ConversationRepository,
        val dismissConversationNotifications: MessageNotifier,
        val log: Logger2,
        val systemTimeService: ClockProvider
) {
    fun tryExpireConversation(conversationId: String): Boolean {
        val expireTime = alertRepository.queryExpiryTime(conversationId)
        val remainingTime = expireTime - System.currentTimeMillis()

        // With an expiry at 1000 and a clock at 1500, the remaining time is -500 and the
        // conversation is expired; a remaining time of exactly 0 also counts as due.
        return if (remainingTime > 0) {
            log.warn("AlertExpirationService", "Attempted to expire a conversation before it's time to live was up.")
            // Return immediately and wait for a future task to perform the expiry.
            false
        } else {
            expireConversation(conversationId)
            true
        }
    }

    /**
     * Expires the alerts of this room's conversation at once, as when the local user is removed
     * from the room.
     */
    fun expireAlerts(conversationId: String) {
        expireConversation(conversationId)
    }

    fun expireConversation(conversationId: String) {
        log.info("AlertExpirationService", "Expiring conversation: $conversationId")
        dismissConversationNotifications.dismissMessageNotification(conversationId)
        alertDialogService.removeAlertDialog(conversationId)
        conversationRepository.expireConversation(conversationId)
    }
}
