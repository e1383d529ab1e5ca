package app.contact.cache

import app.alerts.Contact
import q1.a.h.e.n

internal object UnitNameMapper : n<Contact, String> {

    /**
     * A null unit maps to an empty string so the downstream value is never null.
     */
    override fun apply(contact: Contact) = contact.unit ?: ""
}
