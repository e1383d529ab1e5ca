/*
 * Feeds one room's traffic into the app. On construction it registers itself on the room's
 * connection for groupchat packets from the room, and as the room's subject listener. Each packet
 * is only wrapped and queued on bufferedMessageSubject; MessagePacketListener handles it later,
 * when whatever drains that queue runs it. A subject change reloads the stored conversation and
 * saves the subject as its name, stamped with the system time service's clock rather than the
 * device clock.
 */
package app.conversation

import app.alerts.Conversation
import app.alerts.DatabaseHelper
import app.engage.delivery.DeliveryDateResolver
import org.jivesoftware.smack.PacketListener
import org.jivesoftware.smack.filter.AndFilter
import org.jivesoftware.smack.filter.FromMatchesFilter
import org.jivesoftware.smack.filter.MessageTypeFilter
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Packet
import org.jivesoftware.smackx.muc.MultiUserChat
import org.jivesoftware.smackx.muc.SubjectUpdatedListener

open class ConversationListener(val bufferedMessageSubject: ChatEvent, val conversationRepository: ConversationRepository, val conversation: Conversation, val messagePacketListener: MessagePacketListener, val messageReader: DeliveryDateResolver, val multiUserChat: MultiUserChat, val helper: DatabaseHelper, val name: String?) : PacketListener, SubjectUpdatedListener {

    init {
        // Every groupchat message of the room, as MessagePacketListener reads them: Smack 3.2.1's
        // addMessageListener also asks for a body, which drops a subject's context and a receipt.
        xmpp.reconnect.r.connectionOf(multiUserChat).addPacketListener(this, AndFilter(FromMatchesFilter(multiUserChat.room), MessageTypeFilter(Message.Type.groupchat)))
        multiUserChat.addSubjectUpdatedListener(this)
    }

    override fun processPacket(packet: Packet) {
        // Processing is deferred to whoever consumes the queue, so work done in
        // MessagePacketListener does not happen inside the connection's listener callback.
        bufferedMessageSubject.queue.onNext(Runnable{ messagePacketListener.processPacket(packet)})
    }

    override fun subjectUpdated(subject: String, from: String) {
        // The row is reloaded first so that updateName works on the stored state, not on fields of
        // the instance held since construction; refresh fills that same instance.
        val conversation = refreshConversation()
        val date = messageReader.systemTimeService.systemTimeService.now()
        // The subject becomes the conversation's name; the sender in from is not used.
        conversationRepository.updateName(conversation, subject, date)
    }

    /**
     * Open so that a subclass can supply the conversation by other means.
     */
    open fun refreshConversation(): Conversation {
        helper.getDao(Conversation::class.java).refresh(conversation)
        return conversation
    }
}
