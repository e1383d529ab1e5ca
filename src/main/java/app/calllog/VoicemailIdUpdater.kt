/*
 * Records the voicemail id on a delivered message when its call-log extension is of voicemail
 * type. The id is set on the entity, written to the voicemail_id column through an ORMLite update
 * builder, and listeners are then notified.
 */
package app.calllog

import app.ack.db.MessageRepository
import app.alert.cap.MessageDeliverer
import app.alerts.Contact
import app.alerts.Conversation
import app.alerts.Message2
import org.jivesoftware.smack.packet.Message

class VoicemailIdUpdater(private val messageRepository: MessageRepository) : MessageDeliverer {
    override fun deliver(messagePacket: Message, from: Contact, conversation: Conversation, entity: Message2, isReviver: Boolean) {
        val callLogTag = (messagePacket.getExtension("call-log", "syvario:call:log") as? CallLogPacket)?.tag
        // Null when the extension is missing, is not a CallLogPacket, or has any type other than
        // VOICE_MAIL; in those cases nothing is written.
        val voicemailId = callLogTag?.takeIf { it.type == CallLogTag.CallType.VOICE_MAIL }?.id
        if (voicemailId != null) {
            entity.voicemailId = voicemailId
            val updateBuilder = messageRepository.helper.getDao<com.j256.ormlite.dao.Dao<Message2, Int>, Message2>(Message2::class.java).updateBuilder()
            updateBuilder.updateColumnValue("voicemail_id", voicemailId)
            // Only the row whose _id equals the entity's id is updated; voicemail_id is the only
            // column it changes.
            updateBuilder.where().eq("_id", entity.id)
            updateBuilder.update()
            // Listeners are told about this row's URI only after the update has run.
            messageRepository.helper.notifyListeners(entity.generateRowUri())
        }
    }
}
