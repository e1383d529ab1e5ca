/*
 * Maps a contact to its unit name, a null unit becoming an empty string.
 */
package app.contact.cache

import app.alerts.Contact
import io.reactivex.rxjava3.functions.Function

internal object UnitNameMapper : Function<Contact, String> {

    override fun apply(contact: Contact) = contact.unit ?: ""
}
