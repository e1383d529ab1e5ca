/*
 * Supplies template values from a patient search result. Its keys mostly match
 * ConversationContextResolver's, but it has "id" and "unit" where that one has "orgunit" and
 * "facility".
 */
package app.alert.thirdparty

import app.directory.roster.model.PatientSearchItem
import app.util.coalesce

class PatientSearchResolver(
    private val patientSearchItem: PatientSearchItem
) : PropertyResolver {
    override fun resolve(property: String): String {
        // "id" and "name" are returned without a null fallback, while every other field falls back
        // to "". Matching is case-sensitive, so "roomNumber" must keep its capital N.
        return when(property) {
            "admitted" -> coalesce(patientSearchItem.admitted, "")
            "id" -> patientSearchItem.id
            "dob" -> coalesce(patientSearchItem.dob, "")
            "mrn" -> coalesce(patientSearchItem.mrn, "")
            "sex" -> coalesce(patientSearchItem.sex, "")
            "uid" -> coalesce(patientSearchItem.uid, "")
            "name" -> patientSearchItem.name
            "unit" -> coalesce(patientSearchItem.unit, "")
            "bednumber" -> coalesce(patientSearchItem.bedNumber, "")
            "roomNumber" -> coalesce(patientSearchItem.roomNumber, "")
            "pillownumber" -> coalesce(patientSearchItem.pillowNumber, "")
            "location" -> coalesce(patientSearchItem.location, "")
            else -> ""
        }
    }
}
