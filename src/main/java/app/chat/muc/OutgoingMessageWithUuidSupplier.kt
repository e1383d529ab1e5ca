/*
 * Lazily builds a sending-state message for the subject change, passing the same UUID for both id
 * arguments.
 */
package app.chat.muc

import app.alerts.Message2
import java.util.UUID

internal class OutgoingMessageWithUuidSupplier(

        private val sender: MucJoinCallback,

        private val uuid: UUID

) : () -> Message2 {

    override fun invoke(): Message2 =
            sender.mucSubjectUpdater.outgoingMessageCreator.createSending(
                    sender.conversation, uuid, sender.subject, uuid, sender.differentDomain)

}
