/*
 * Lists event categories, each paired with a display text. fromValue maps that text back to its
 * constant by linear search and returns null when no text matches exactly.
 */
package app.event.model

enum class Category(private val text: String) {
    MASS_NOTIFICATION("Mass Notification"),
    STAFF_EVENT("Staff Event"),
    PATIENT_EVENT("Patient Event"),
    LOCATION_EVENT("Location Event");

    fun getText() : String {
        return text
    }

    companion object {
        fun fromValue(value : String) : Category? {
            for(i in values()) {
                if (i.getText() == value)
                    return i
            }
            return null
        }
    }
}
