package app.conversation

import app.call.Lifecycle
import app.chat.visible.LastVisibleConversationHolder

/**
 * Clears the failed-message alert for whichever conversation becomes visible, so the user isn't
 * alerted about a chat already on screen.
 */
internal class FailedMessageNotifier2(private val conversationRepository: ConversationRepository, private val currentConversationService: LastVisibleConversationHolder, private val messageFailureNotificationManager: AlertNotifierFactory) : Lifecycle {
    /**
     * Starts as an empty subscription so stop() before start() is harmless.
     */
    private var subscription: q1.a.h.c.b_2 = q1.a.h.c.b_2.i()
    override fun start() {
        subscription = currentConversationService.lastVisibleConversation.V(q1.a.h.m.a.c).f0(q1.a.h.e.f { lastVisibleConversation: String? ->
            val conversation = conversationRepository.findConversation(lastVisibleConversation)
            if (conversation != null) {
                // The alert id is the conversation's integer id, so it must match the id used when
                // the alert was posted.
                messageFailureNotificationManager.notificationManager.cancelAlert("FailedMessageNotification", conversation.idAsInteger)
            }
        }, IgnoreErrorConsumer)
    }

    override fun stop() {
        subscription.dispose()
    }

    /**
     * Errors are swallowed so a failed lookup doesn't surface.
     */
    private object IgnoreErrorConsumer : q1.a.h.e.f<Throwable> {
        override fun accept(throwable: Throwable) {}
    }
}
