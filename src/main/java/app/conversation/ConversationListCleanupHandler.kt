/*
 * Hands each conversation to the cleanup task with the ids of itself and every conversation after
 * it in the list.
 */
package app.conversation

import app.alerts.Conversation

internal class ConversationListCleanupHandler(private val cleanupTask: ConversationCleanupTask) : io.reactivex.rxjava3.functions.Consumer<List<Conversation>> {
    @Throws(Exception::class)
    override fun accept(conversations: List<Conversation>) {
        val ids = conversations.map { it.idAsString }.toMutableList()
        conversations.forEach {
            cleanupTask.processConversationIdentifier(it, ids)
            // For A, B, C the calls get [A,B,C], then [B,C], then [C].
            ids.remove(it.idAsString)
        }
    }

}
