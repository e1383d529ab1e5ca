package app.chat.joined

import app.conversation.ChatEvent
import app.conversation.MessagePacketListener
import app.delivery2.DeliveryExtension
import com.j256.ormlite.stmt.SelectArg

/**
 * Listens for incoming chat messages, marks the conversation of a message active if it isn't yet,
 * and hands every message to the [MessagePacketListener] on the buffered queue.
 */
class ActiveConversationMessageListener(
        private val bufferedMessageSubject: ChatEvent,
        private val conversationActiveUpdater: ConversationDependencies,
        private val messagePacketListener: MessagePacketListener
) : org.jivesoftware.smack.MessageListener {

    override fun processMessage(connection: org.jivesoftware.smack.Chat?, message: org.jivesoftware.smack.packet.Message) {
        // A message without a body that carries a delivery extension doesn't activate its conversation
        if (!(message.body.isNullOrEmpty() && message.getExtension(null, "urn:engage-delivery") is DeliveryExtension)) {
            val conversation = conversationActiveUpdater.conversationReader.resolveLookup(message)
            if (conversation != null && !conversation.isActive) {
                val repository = conversationActiveUpdater.conversationRepository
                try {
                    val builder = repository.conversationDao().updateBuilder()
                            .updateColumnValue("is_active", SelectArg(true))
                    builder.where().eq("_id", SelectArg(conversation.idAsString))
                    builder.update()
                    conversation.isActive = true
                    repository.databaseHelper.notifyListeners(conversation.generateRowUri())
                } catch (e: Exception) {
                    repository.log.error("ConversationRepository", "Error updating isActive")
                }
            }
        }
        bufferedMessageSubject.queue.onNext(Runnable {
            messagePacketListener.processPacket(message)
        })
    }
}
