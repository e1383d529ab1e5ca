package app.engage.query

import app.util.orElseGet

/**
 * Each constant maps to the exact display string matched by fromValue.
 */
enum class DialerType(val value: String) {
    SYVARIO_VOICE("Syvario Voice"),
    THIRD_PARTY("Third Party Dialer"),
    MESSAGING_ONLY("Messaging Only");

    companion object {
        @JvmStatic
        fun fromValue(value: String): DialerType {
            // Unknown or unmatched strings fall back to SYVARIO_VOICE, so parsing never fails.
            return DialerType.values().firstOrNull { it.value == value }.orElseGet { SYVARIO_VOICE }
        }
    }
}
