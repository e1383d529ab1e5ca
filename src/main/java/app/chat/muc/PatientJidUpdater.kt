/*
 * Copies the jid from a patient tag onto a conversation when invoked.
 */
package app.chat.muc

import app.alerts.Conversation
import app.patient.tag.PatientTag as PatientJidSource

class PatientJidUpdater internal constructor(private val source: PatientJidSource) : (Conversation) -> Unit {

    override fun invoke(conversation: Conversation) {
        conversation.patientJid = source.jid
    }
}
