/*
 * Once the room is available, builds the outgoing media message and records it in the message
 * repository under the packet's UUID by calling createMessageOnce. It then hands the packet to the
 * sender. Repository errors are logged, and the repository result itself is ignored.
 */
package app.chat.muc

import app.alerts.Conversation
import org.jivesoftware.smackx.muc.MultiUserChat
import java.util.UUID

class MucJoinCallback(
    val mucSubjectUpdater: MucSubjectUpdater,
    val conversation: Conversation,
    val subject: String,
    val messageId: UUID,
    val mcrJid: String,
    val differentDomain: Boolean
) : b.f.a.a<MultiUserChat> {
    override fun accept(chat: MultiUserChat) {
        val message = mucSubjectUpdater.outgoingMessagePacketCreator.buildMediaMessage(conversation, subject, messageId, mcrJid, differentDomain)
        // The packet id must be in UUID form, or fromString throws IllegalArgumentException before
        // anything is stored or sent.
        val uuid = UUID.fromString(message.packetID)
        mucSubjectUpdater.messageRepository.createMessageOnce(
            uuid,
            OutgoingMessageWithUuidSupplier(this, uuid)
        ).subscribe(IgnoreResultConsumer.INSTANCE, ErrorLoggingConsumer(this), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        // The send is issued right after the subscription is made and is not chained on the
        // repository result.
        mucSubjectUpdater.mucMessageSender.onEvent(message)
    }
}
