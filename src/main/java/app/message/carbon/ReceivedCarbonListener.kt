package app.message.carbon

import app.chat.joined.ChatManager
import app.conversation.ChatEvent
import app.conversation.MessagePacketListener
import org.jivesoftware.smack.PacketListener
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Packet
import org.jivesoftware.smack.util.StringUtils

class ReceivedCarbonListener(
    private val bufferedMessageSubject: ChatEvent,
    private val chatHandler: ChatManager,
    private val messagePacketListener: MessagePacketListener
) : PacketListener {

    /**
     * Non-Message packets and carbons not sent from our own account are ignored.
     */
    override fun processPacket(packet: Packet) {
        val message = packet as? Message ?: return
        if (!isFromOwnAccount(message)) {
            return
        }
        val carbonReceived = message.getExtension("received", "urn:xmpp:carbons:2") as? ReceivedCarbon
        carbonReceived?.forwardedPacketExtension?.message?.let { receivedMessage ->
            val from = receivedMessage.from
            // Joins the sender's chat (not subscribed, not persistent) before the message is
            // handled, so it has somewhere to go.
            if (null == chatHandler.findJoinedChat(from)) {
                chatHandler.requestJoin(from, false, false)
            }
            // The inner message is queued rather than handled here, so it goes through the normal
            // message listener in order with other buffered work.
            bufferedMessageSubject.queue.onNext(ReceivedCarbonTask(receivedMessage, this))
        }
    }

    // Carbons are only accepted when the wrapping message comes from the account's own bare JID
    private fun isFromOwnAccount(message: Message): Boolean {
        // A wrapper with no sender is accepted, while one with no recipient is rejected.
        val from = message.from ?: return true
        val to = message.to ?: return false
        return StringUtils.parseBareAddress(from) == StringUtils.parseBareAddress(to)
    }

    class ReceivedCarbonTask(val message: Message, private val listener: ReceivedCarbonListener) : Runnable {
        override fun run() {
            listener.messagePacketListener.processPacket(message)
        }
    }
}
