/*
 * Copies room details into a conversation. The patient JID is always copied, even when null, and
 * the subject becomes the name only when it is non-empty.
 */
package app.chat.muc

import app.alerts.Conversation

class RoomDetailsSetter(private val roomDetails: RoomDetails): (Conversation) -> Unit {

    override fun invoke(conversation: Conversation) {
        conversation.patientJid = roomDetails.patientJid
        val newSubject = roomDetails.subject
        if (!newSubject.isNullOrEmpty()) {
            conversation.setName(newSubject)
            conversation.isSubjectSet = true
        }
    }
}
