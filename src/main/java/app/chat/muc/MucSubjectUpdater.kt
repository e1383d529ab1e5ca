package app.chat.muc

import app.alerts.Conversation
import app.conversation.ConversationRepository
import app.conversation.MessageSessionFactory
import app.conversation.MessageNotificationFactory
import app.conversation.OnEventListener
import app.ack.db.MessageRepository
import app.log.Logger2
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smackx.muc.MultiUserChat

/**
 * Changes a conversation's subject, going through the room when the conversation is active.
 */
open class MucSubjectUpdater (val conversationRepository: ConversationRepository,
                              val messageRepository: MessageRepository,
                              val mucMessageSender: OnEventListener,
                              val multiUserChatManager: ChatSessionProvider,
                              val outgoingMessageCreator: MessageSessionFactory,
                              val outgoingMessagePacketCreator: MessageNotificationFactory,
                              val log: Logger2) {

    open fun updateSubject(conversation: Conversation, subject: String) {
        // Inactive conversations are renamed only in the local store, with no server round trip.
        if (!conversation.isActive) {
            conversationRepository.updateName(conversation, subject, null)
        } else {
            // Active rooms get a groupchat subject message, and the local name changes only after
            // the room echoes the subject back.
            multiUserChatManager.sessionFor(conversation.idAsString).then(object : b.f.a.a<d> {
                override fun accept(mucChat: MultiUserChat) {
                    val message = h(mucChat.b_4, h.d.groupchat)
                    // Subject is non-null, so this removal branch never runs.
                    if (subject == null) {
                        val language = message.g("")
                        val existing = message.m.firstOrNull { language == it.b }
                        if (existing != null) {
                            message.m.remove(existing)
                        }
                    } else {
                        val language = message.g(null)
                        message.m.add(h.c(language, subject, null))
                    }

                    // Wait for the room to echo the new subject back.
                    val typeFilter = org.jivesoftware.smack.filter.AndFilter(org.jivesoftware.smack.filter.FromMatchesFilter(mucChat.b_4), org.jivesoftware.smack.filter.PacketTypeFilter(h::class.java))
                    val responseFilter = org.jivesoftware.smack.filter.AndFilter(typeFilter, y1.c.b.k.e(mucChat, subject))

                    val collector = mucChat.a_4.d(responseFilter)
                    mucChat.a_4.n(message)

                    // Blocks until the echo arrives or the default timeout ends; a null result
                    // means a timeout.
                    val result = collector.b(y1.c.a.p0.b()) as Message?
                    collector.a()

                    // Timeouts and error replies throw, and the local name is left unchanged.
                    if (result == null) {
                        throw XMPPException("No response from server.")
                    } else if (result.f != null) {
                        throw XMPPException(result.f)
                    } else {
                        conversationRepository.updateName(conversation, subject, null)
                    }
                }
            })
        }
    }
}
