/*
 * The four inbox modes, each of which RibbonRepository maps to the ribbon view type of the same
 * name.
 */
package app.inbox

enum class InboxMode {
    ARCHIVE,
    PATIENT_LINKED,
    MY_PATIENTS,
    ADHOC
}
