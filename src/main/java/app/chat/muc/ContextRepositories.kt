/*
 * Links a chosen roster search item to a conversation. It sets the conversation's patient JID,
 * passes the item id to the patient updater, and saves a ConversationContext built from the item's
 * fields through the context repository.
 */
package app.chat.muc

import app.alerts.Conversation
import app.alerts.ConversationContext
import app.conversation.update.ConversationPatientUpdater
import com.syvario.uc.service.search.RosterSearchItem

open class ContextRepositories(val conversationContextRepository: ConversationContextRepository,
                               val linkContextRepository: ConversationPatientUpdater) {
    /**
     * Links the item's patient to the conversation and stores the item as the conversation's
     * context (the reverse of ConversationContextRepository.toRosterSearchItem).
     */
    fun updateLinkedPatientAndConversationContext(conversation: Conversation, item: RosterSearchItem) {
        conversation.patientJid = item.id
        linkContextRepository.updatePatient(conversation.idAsString, item.id)
        // Any item type other than PLACE, including a null type, is stored as PATIENT.
        val targetKind = if (item.type == RosterSearchItem.RosterItemType.PLACE) ConversationContext.TargetKind.PLACE else ConversationContext.TargetKind.PATIENT
        conversationContextRepository.saveConversationContext(ConversationContext(conversation.idAsString, item.fullName,
                item.medicalRecordNumber, item.roomNumber, item.unit, item.admitted, item.dob, null, item.sex, item.bedNumber,
                item.location, item.pillowNumber, item.uid, item.facility, targetKind, item.id))
    }
}
