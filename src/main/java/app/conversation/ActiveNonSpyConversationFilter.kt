package app.conversation

import app.alerts.Conversation

/**
 * Keeps only active conversations whose role is not SPY.
 */
internal object ActiveNonSpyConversationFilter : q1.a.h.e.p<Conversation> {
    override fun test(conversation: Conversation): Boolean {
        return conversation.isActive && conversation.role != Conversation.Role.SPY
    }
}
