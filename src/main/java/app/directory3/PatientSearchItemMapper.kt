package app.directory3

import app.directory.roster.model.PatientSearchItem
import com.syvario.uc.service.search.RosterSearchItem

/**
 * The patient behind a search row, or null when the row is not a patient. The row's id is the
 * patient's jid.
 */
fun RosterSearchItem.toPatientSearchItem(): PatientSearchItem? {
    if (type != RosterSearchItem.RosterItemType.PATIENT) return null
    return PatientSearchItem(id.orEmpty(), fullName.orEmpty(), medicalRecordNumber, roomNumber, unit, admitted,
        dob, sex, bedNumber, location, pillowNumber, uid, id)
}
