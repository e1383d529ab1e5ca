/*
 * When triggered, deletes every conversation marked expired whose role is not SPY, one at a time
 * through the repository; the Boolean received is ignored.
 */
package app.conversation

import app.alerts.Conversation

internal class ExpiredConversationCleaner(private val conversationRepository: ConversationRepository) : io.reactivex.rxjava3.functions.Consumer<Boolean> {
    override fun accept(isEmpty: Boolean) {
        val query = conversationRepository.conversationDao().queryBuilder()
                .where()
                .eq("expired", true)
                .and()
                .ne("role", Conversation.Role.SPY)
                .query()
        for (conversation in query) {
            conversationRepository.deleteConversation(conversation)
        }
    }
}
