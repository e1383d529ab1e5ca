/*
 * Lists the three tabs of the patient workspace, which decide each page's fragment.
 */
package app.patient.workspace

enum class PatientTabType {
    INFO, CARE_TEAM, CONVERSATIONS
}
