/*
 * Deletes every added-type message that one sender posted in one conversation, running as an
 * RxJava Action.
 */
package app.ack.db

import app.alerts.Conversation
import com.j256.ormlite.dao.Dao
import io.reactivex.rxjava3.functions.Action

class RemoveMessagesFromSenderTask(
    private val repository: MessageRepository,
    private val conversationId: String?,
    private val senderJid: String
) : Action {
    override fun run() {
        // A null or blank id, a failed lookup or refresh, or no matching row all end the task
        // without removing anything; failures are only logged as a warning.
        val conversation: Conversation? = try {
            if (conversationId.isNullOrBlank()) {
                null
            } else
                repository.helper.getDao<Dao<Conversation, String>, Conversation>(Conversation::class.java).queryForId(conversationId).also {
                    repository.helper.getDao<Dao<Conversation, String>, Conversation>(Conversation::class.java).refresh(it)
                }
        } catch (ex: Exception) {
            repository.log.warn("MessageRepository", "Error finding conversation")
            null
        }
        conversation ?: return
        // A message is removed only if its type isAdded and its sender jid equals senderJid, so
        // other senders' messages stay.
        val messages = conversation.getMessages(repository.helper).filter { it.messageType.isAdded }.toList()
            .filter {
                it.from.jid == senderJid
            }
        messages.forEach { message ->
            repository.helper.removeSafe(message)
        }
    }

}
