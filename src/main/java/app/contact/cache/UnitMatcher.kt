/*
 * True while a contact's unit equals the given one; two nulls count as equal.
 */
package app.contact.cache

import app.alerts.Contact
import io.reactivex.rxjava3.functions.Predicate

internal class UnitMatcher(private val unit: String?) : Predicate<Contact> {

    override fun test(contact: Contact) = unit == contact.unit
}
