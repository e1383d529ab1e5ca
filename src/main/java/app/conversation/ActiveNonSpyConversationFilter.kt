/*
 * Passes a conversation only when it is active and its role is not SPY.
 */
package app.conversation

import app.alerts.Conversation

internal object ActiveNonSpyConversationFilter : io.reactivex.rxjava3.functions.Predicate<Conversation> {
    override fun test(conversation: Conversation): Boolean {
        return conversation.isActive && conversation.role != Conversation.Role.SPY
    }
}
