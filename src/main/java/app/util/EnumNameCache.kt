/*
 * Lowercases each Contact.Presence name with Locale.ROOT, once, on the first read of
 * lowerCaseNames.
 */
package app.util

import app.alerts.Contact
import java.util.Locale

class EnumNameCache {

    val lowerCaseNames: List<String> by lazy {
        Contact.Presence.values().map { it.toString().lowercase(Locale.ROOT) }
    }

}
