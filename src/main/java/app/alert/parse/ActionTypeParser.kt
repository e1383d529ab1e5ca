/*
 * Maps exact, case-sensitive status labels such as Not Allowed to PinStatus values; any other
 * text, including other capitalisation, yields null.
 */
package app.alert.parse

import app.pin.expiry.PinStatus

class ActionTypeParser {
    fun parse(raw: String): PinStatus? {
        return when (raw) {
            "Locked" -> PinStatus.LOCKED
            "Not Allowed" -> PinStatus.NOT_ALLOWED
            "No" -> PinStatus.NO
            "Yes" -> PinStatus.YES
            "Expired" -> PinStatus.EXPIRED
            "Unknown" -> PinStatus.UNKNOWN
            else -> null
        }
    }
}
