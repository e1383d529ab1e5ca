package app.conversation

import app.alerts.Conversation
import app.alerts.DatabaseHelper
import app.engage.delivery.DeliveryDateResolver
import org.jivesoftware.smack.PacketListener
import org.jivesoftware.smack.packet.Packet
import org.jivesoftware.smackx.muc.MultiUserChat
import org.jivesoftware.smackx.muc.SubjectUpdatedListener

/**
 * Listens on a group chat for packets and subject changes, and writes subject changes back to the
 * stored conversation under its own name.
 */
open class ConversationListener(val bufferedMessageSubject: ChatEvent, val conversationRepository: ConversationRepository, val conversation: Conversation, val messagePacketListener: MessagePacketListener, val messageReader: DeliveryDateResolver, val multiUserChat: MultiUserChat, val helper: DatabaseHelper, val name: String?) : PacketListener, SubjectUpdatedListener {

    init {
        multiUserChat.addMessageListener(this)
        // Registration is checked under the list's lock so a second construction on the same chat
        // never adds this listener twice.
        multiUserChat.addSubjectUpdatedListener(this)
    }

    override fun processPacket(packet: Packet) {
        // Packets are handed to the buffered queue so processing runs off the calling thread, in
        // queue order.
        bufferedMessageSubject.queue.onNext(Runnable{ messagePacketListener.processPacket(packet)})
    }

    override fun subjectUpdated(subject: String, from: String) {
        // The conversation is reloaded before renaming so the update starts from the stored row,
        // not a stale copy.
        val conversation = refreshConversation()
        val date = messageReader.systemTimeService.systemTimeService.now()
        conversationRepository.updateName(conversation, subject, date)
    }

    open fun refreshConversation(): Conversation {
        helper.getDao(Conversation::class.java).refresh(conversation)
        return conversation
    }
}
