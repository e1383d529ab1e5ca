/*
 * Lists the selectable dialers with their stored string values. fromValue compares values exactly
 * and case-sensitively, so an unknown string like "native" maps to NONE.
 */
package app.ui.phonedialer

import app.util.orElseGet

enum class DialerOption(val value: String) {
    NATIVE("Native"),
    JABBER("Jabber"),
    NONE("None");

    companion object {
        fun fromValue(value: String): DialerOption = values()
                .firstOrNull { it.value == value }
                .orElseGet { NONE }
    }
}
