package app.conversation

import app.alerts.Conversation
import app.alerts.DatabaseHelper
import app.engage.delivery.DeliveryDateResolver
import xmpp.reconnect.c0
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Packet
import y1.c.b.k.d
import y1.c.b.k.l

/**
 * Listens on a group chat for packets and subject changes, and writes subject changes back to the
 * stored conversation under its own name.
 */
open class ConversationListener(val bufferedMessageSubject: BufferedMessageSubject, val conversationRepository: ConversationRepository, private val conversation: Conversation, val messagePacketListener: ChatEvent, val messageReader: DeliveryDateResolver, val multiUserChat: d, val helper: DatabaseHelper, val name: String?) : c0, l {

    init {
        multiUserChat.a_4.b(this, multiUserChat.l)
        multiUserChat.n_2.add(this)
        // Registration is checked under the list's lock so a second construction on the same chat
        // never adds this listener twice.
        synchronized (multiUserChat.g_3) {
            if (!multiUserChat.g_3.contains(this)) {
                multiUserChat.g_3.add(this)
            }
        }
    }

    override fun a(packet: Packet) {
        // Packets are handed to the buffered queue so processing runs off the calling thread, in
        // queue order.
        bufferedMessageSubject.queue.execute(Runnable{ messagePacketListener.processPacket(packet)})
    }

    override fun b(message: Message) {
        // The conversation is reloaded before renaming so the update starts from the stored row,
        // not a stale copy.
        val conversation = refreshConversation()
        val date = messageReader.readTimestamp(message)
        val subject = message.k()
        conversationRepository.updateName(conversation, subject, date)
    }

    open fun refreshConversation(): Conversation {
        helper.getDao(Conversation::class.java).refresh(conversation)
        return conversation
    }
}
