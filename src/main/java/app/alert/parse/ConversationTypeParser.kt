/*
 * Converts between inbox display labels and InboxMode values in both directions; parse needs the
 * exact label and returns null for anything else.
 */
package app.alert.parse

import app.inbox.InboxMode

class ConversationTypeParser {
    fun parse(raw: String): InboxMode? {
        return when (raw) {
            "Ad-hoc conversations" -> InboxMode.ADHOC
            "Patient Linked conversations" -> InboxMode.PATIENT_LINKED
            "My Patients" -> InboxMode.MY_PATIENTS
            "Archive" -> InboxMode.ARCHIVE
            else -> null
        }
    }

    /**
     * Covers all four modes and is the inverse of parse, so parse(format(mode)) returns the same
     * mode.
     */
    fun format(value: InboxMode): String? {
        return when (value) {
            InboxMode.ARCHIVE -> "Archive"
            InboxMode.PATIENT_LINKED -> "Patient Linked conversations"
            InboxMode.MY_PATIENTS -> "My Patients"
            InboxMode.ADHOC -> "Ad-hoc conversations"
        }
    }
}
