/*
 * Handles "sent" carbons, which are copies of messages the account sent from another client. It
 * drops stanzas that do not come from the account's own bare JID and unwraps the forwarded
 * message. It then skips call log entries of non-message types and joins the recipient's chat when
 * needed. Last, it queues a task on the ChatEvent queue that passes the unwrapped message to
 * MessagePacketListener.
 */
package app.message.carbon

import app.calllog.CallLogPacket
import app.calllog.CallLogTag.CallType
import app.chat.joined.ChatManager
import app.conversation.ChatEvent
import app.conversation.MessagePacketListener
import org.jivesoftware.smack.PacketListener
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Packet
import org.jivesoftware.smack.util.StringUtils

class SentCarbonListener(
    private val bufferedMessageSubject: ChatEvent,
    private val chatHandler: ChatManager,
    private val messagePacketListener: MessagePacketListener
) : PacketListener {

    override fun processPacket(packet: Packet) {
        val message = packet as? Message ?: return
        if (!isFromOwnAccount(message)) {
            return
        }
        val carbonSent = message.getExtension("sent", "urn:xmpp:carbons:2") as? SentCarbon
        val sentMessage = carbonSent?.forwardedPacketExtension?.message ?: return

        val callLogPacket = sentMessage.getExtension("call-log", "syvario:call:log") as? CallLogPacket
        val nonMessageTypes = listOf(CallType.UNKNOWN, CallType.BROADCAST, CallType.BROADCAST_PANIC)

        // A message with no call log packet or tag has a null type, which is not in the list, so
        // it is processed; only the UNKNOWN and broadcast types are dropped.
        val messageToProcess = if (callLogPacket?.tag?.type !in nonMessageTypes) sentMessage else null
        messageToProcess?.let {
            val to = it.to
            if (null == chatHandler.findJoinedChat(to) && !it.body.isNullOrEmpty()) {
                chatHandler.requestJoin(to, false, false)
            }
            bufferedMessageSubject.queue.onNext(SentCarbonTask(it, this))
        }
    }

    // Carbons are only accepted when the wrapping message comes from the account's own bare JID
    private fun isFromOwnAccount(message: Message): Boolean {
        // A wrapper with no from is accepted; one that has a from but no to is rejected.
        val from = message.from ?: return true
        val to = message.to ?: return false
        return StringUtils.parseBareAddress(from) == StringUtils.parseBareAddress(to)
    }

    class SentCarbonTask(val message: Message, private val listener: SentCarbonListener) : Runnable {
        override fun run() {
            listener.messagePacketListener.processPacket(message)
        }
    }
}
