/*
 * Matches a stored industry string exactly against each constant's value; unmatched values go to
 * orElseGet with PATIENT.
 */
package app.terminology

import app.util.orElseGet

enum class Industry(val industry: String) {
    PATIENT("hospital"),
    GUEST("hospitality"),
    RESIDENT("senior living care"),
    ASSIGNMENT("general");

    companion object {
        fun fromIndustry(value: String) = values().firstOrNull { it.industry == value }
            .orElseGet { PATIENT }
    }
}
