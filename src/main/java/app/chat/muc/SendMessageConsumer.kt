/*
 * Handles a ready chat room by building an outgoing message packet, storing a matching message
 * record once and then handing the packet to the sender. The room argument itself is unused. The
 * stored record and the sent packet share the packet id. createMessageOnce's integer result is
 * discarded, and its errors are logged.
 */
package app.chat.muc

import app.alerts.Conversation
import java.util.UUID
import org.jivesoftware.smackx.muc.MultiUserChat

class SendMessageConsumer internal constructor(

        val messagingService: MucSubjectUpdater,

        val conversation: Conversation,

        val body: String,

        val reqAck: Boolean

) : b.f.a.a<MultiUserChat> {

    override fun accept(o: MultiUserChat?) {
        val msg = messagingService.outgoingMessagePacketCreator.buildMessage(conversation, body, reqAck)
        // UUID.fromString throws IllegalArgumentException if the packet id is not in UUID form,
        // and then nothing is stored or sent.
        val messageId = UUID.fromString(msg.packetID)
        messagingService.messageRepository.createMessageOnce(messageId, OutgoingMessageSupplier(this, messageId))
                .subscribe(IntegerResultIgnorer, MessagingErrorLogger(this), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        messagingService.mucMessageSender.onEvent(msg)
    }
}
