/*
 * Lazily builds the outgoing message record from the sender's conversation, body and ack flag,
 * keyed by the given id.
 */
package app.chat.muc

import app.alerts.Message2
import java.util.UUID

internal class OutgoingMessageSupplier(

        private val sender: SendMessageConsumer,

        private val messageId: UUID

) : () -> Message2 {

    override fun invoke(): Message2 =
            sender.messagingService.outgoingMessageCreator.create(
                    sender.conversation, messageId, sender.body, sender.reqAck)

}
