package app.contact.cache

import app.alerts.Contact
import q1.a.h.e.p

/**
 * Matches contacts whose unit equals the captured one; two null units count as equal.
 */
internal class UnitMatcher(private val unit: String?) : p<Contact> {

    override fun test(contact: Contact) = unit == contact.unit
}
