/*
 * When run, saves a patient conversation context for the stored conversation id. It copies the
 * search item's patient fields, such as name, record number, room, department, admission, birth
 * date, bed and location.
 */
package app.directory2

import app.alerts.ConversationContext
import com.syvario.uc.service.search.RosterSearchItem

internal class PatientRecordTask(
    private val item: RosterSearchItem,
    private val launcher: DirectoryChatLauncher,
    private val conversationId: String
) : io.reactivex.rxjava3.functions.Action {
    override fun run() {
        // Each run builds the context from the item's field values at that moment, with TargetKind
        // PATIENT and the item's id passed last.
        launcher.conversationContextRepository.saveConversationContext(
            ConversationContext(
                conversationId, 
                item.fullName, item.medicalRecordNumber,
                item.roomNumber, item.departmentName,
                item.admitted, item.dob,
                item.age, item.sex,
                item.bedNumber, item.location,
                item.pillowNumber, item.uid,
                item.facility, ConversationContext.TargetKind.PATIENT,
                item.id
            )
        )
    }
}
