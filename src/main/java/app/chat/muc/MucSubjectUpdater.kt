/*
 * Changes a conversation's subject. An inactive conversation only has its stored name updated. For
 * an active one, the callback receives the room's MultiUserChat, changes the subject on the server
 * and stores the name afterwards, so the local name follows a successful server change. The class
 * and method are open for overriding.
 */
package app.chat.muc

import app.alerts.Conversation
import app.conversation.ConversationRepository
import app.conversation.MessageSessionFactory
import app.conversation.MessageNotificationFactory
import app.conversation.OnEventListener
import app.ack.db.MessageRepository
import app.log.Logger2
import org.jivesoftware.smackx.muc.MultiUserChat

open class MucSubjectUpdater (val conversationRepository: ConversationRepository,
                              val messageRepository: MessageRepository,
                              val mucMessageSender: OnEventListener,
                              val multiUserChatManager: AlertStatusSource,
                              val outgoingMessageCreator: MessageSessionFactory,
                              val outgoingMessagePacketCreator: MessageNotificationFactory,
                              val log: Logger2) {

    open fun updateSubject(conversation: Conversation, subject: String) {
        if (!conversation.isActive) {
            // No room is contacted here, so the new name applies only locally.
            conversationRepository.updateName(conversation, subject, null)
        } else {
            multiUserChatManager.observeAlert(conversation.idAsString).a(object : b.f.a.a<MultiUserChat> {
                override fun accept(mucChat: MultiUserChat) {
                    // Smack sends the groupchat subject message and waits for the room to echo the
                    // new subject back; timeouts and error replies throw, and the local name is
                    // left unchanged.
                    mucChat.changeSubject(subject)
                    conversationRepository.updateName(conversation, subject, null)
                }
            })
        }
    }
}
