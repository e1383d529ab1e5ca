/*
 * Screen state: whether the buttons are enabled and which tab type is checked.
 */
package app.inbox.settab

data class SetTabModel(
    val enabled: Boolean,
    val adHocSelected: Boolean,
    val myPatientsSelected: Boolean,
    val patientLinkedSelected: Boolean,
    val archiveSelected: Boolean,
)
