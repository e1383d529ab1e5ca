/*
 * Turns a bare contact name into a full id by appending text built from the settings domain with
 * AtSignPrefixer, which puts "@" before its input. Ids that already contain "@" or are made only
 * of digits come back unchanged.
 */
package app.call.context

import app.settings.SettingsStore
import b.f.a.d

open class JidResolver(val configurationRepository: SettingsStore) {

    object AtSignPrefixer : d<String, String> {
        override fun apply(value: String) = "@$value"
    }

    open fun toFullJid(contactJid: String): String {
        // if it is not a phone number, append the domain name
        val resolvedJid = if (!contactJid.contains("@") &&
            !contactJid.all { it.isDigit() }
        ) {
            contactJid + configurationRepository.getDomain()
                .d(AtSignPrefixer)
                .f("")
        } else {
            // An empty id also lands here, because all() is true on an empty string; "5551234" and
            // "bob@x" likewise come back as given.
            contactJid
        }
        return resolvedJid
    }
}
