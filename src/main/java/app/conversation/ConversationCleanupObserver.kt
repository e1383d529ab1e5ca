/*
 * Sends each conversation on its own to the cleanup task, together with an empty list of ids.
 */
package app.conversation

import app.alerts.Conversation

internal class ConversationCleanupObserver(private val cleanupTask: ConversationCleanupTask) : io.reactivex.rxjava3.functions.Consumer<Conversation> {
    @Throws(Exception::class)
    override fun accept(conversation: Conversation) {
        cleanupTask.processConversationIdentifier(conversation, emptyList())
    }
}
