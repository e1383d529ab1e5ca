/*
 * Lists the kinds of avatar and maps each kind to a drawable, with several kinds sharing one
 * image.
 */
package app.ui.common

import com.syvario.uc.R

enum class AvatarType {
    USER, CONTACT, GROUP, UNIT, PATIENT_UNIT, PATIENT, CALL_LOG, ALERT_HIGH, ALERT_MED, ALERT_LOW, MASS_ALERT_HIGH, MASS_ALERT_MED, MASS_ALERT_LOW, REGULAR_SENSOR, CALL_LOG_SENSOR;

    companion object {
        fun getAvatarResource(type: AvatarType): Int {
            // The when has no else, so a new constant will not compile until it is mapped here.
            // For example, ALERT_HIGH and MASS_ALERT_HIGH both give alert_high, and
            // CALL_LOG_SENSOR reuses the call log icon.
            val resource: Int = when (type) {
                USER -> R.drawable.default_avatar
                CONTACT -> R.drawable.ic_contact_default
                GROUP -> R.drawable.ic_group_avatar_teal
                UNIT -> R.drawable.ic_department_avatar_teal
                PATIENT_UNIT, PATIENT -> R.drawable.ic_department_avatar_brown
                CALL_LOG -> R.drawable.ic_call_log_conv
                ALERT_HIGH, MASS_ALERT_HIGH -> R.drawable.alert_high
                ALERT_MED, MASS_ALERT_MED -> R.drawable.alert_medium
                ALERT_LOW, MASS_ALERT_LOW -> R.drawable.alert_low
                REGULAR_SENSOR -> R.drawable.ic_patient
                CALL_LOG_SENSOR -> R.drawable.ic_call_log_conv
            }
            return resource
        }
    }
}
