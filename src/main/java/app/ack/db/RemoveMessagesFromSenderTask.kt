package app.ack.db

import app.alerts.Conversation
import io.reactivex.rxjava3.functions.Action
import t1.i.e

/**
 * Deletes added messages sent by one participant from a single conversation.
 */
class RemoveMessagesFromSenderTask(
    private val repository: MessageRepository,
    private val conversationId: String?,
    private val senderJid: String
) : Action {
    override fun run() {
        // A blank or null id, or any lookup failure, ends the task with nothing removed.
        val conversation: Conversation? = try {
            if (conversationId.isNullOrBlank()) {
                null
            } else
                repository.helper.getDao(Conversation::class.java).queryForId(conversationId).also {
                    // Refresh so the conversation's messages reflect current database state.
                    repository.helper.getDao(Conversation::class.java).refresh(it)
                }
        } catch (ex: Exception) {
            repository.log.warn("MessageRepository", "Error finding conversation")
            null
        }
        conversation ?: return
        val messages = e.P(conversation.getMessages(repository.helper).filter { it.messageType.isAdded })
            .filter {
                // Only messages whose sender jid matches exactly are removed.
                it.from.jid == senderJid
            }
        messages.forEach { message ->
            repository.helper.removeSafe(message)
        }
    }

}
