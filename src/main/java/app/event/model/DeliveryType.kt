/*
 * Lists how an event is addressed, each constant with a display text. fromValue returns the
 * constant whose text equals the given string exactly, or null when none does.
 */
package app.event.model

enum class DeliveryType(private val text: String) {
    CARE_TEAM("Care Team"),
    CUSTOM("Custom"),
    GROUP("Group"),
    DEPARTMENT("My Department"),
    CARE_TEAM_MEMBER("Selected Care Team Member"),
    OPEN_RECIPIENT("Open Recipient"),
    UNKNOWN("Unknown"),
    SELECTED_GROUP("Selected Group");

    companion object {
        fun fromValue(value: String): DeliveryType? {
            for (type in values()) {
                if (type.text == value)
                    return type
            }
            return null
        }
    }
}
