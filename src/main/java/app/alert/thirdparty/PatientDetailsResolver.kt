/*
 * Resolves any placeholder by looking it up as a patient details attribute; an absent attribute
 * gives an empty string.
 */
package app.alert.thirdparty

import app.conversation.detail.PatientDetails

class PatientDetailsResolver(
    private val patientDetails: PatientDetails
) : PropertyResolver {
    override fun resolve(property: String): String {
        return patientDetails.getAttribute(property) ?: ""
    }
}
