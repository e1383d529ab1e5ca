/*
 * Lets RxJava operators compare contacts with Contact.equalsContact rather than equals.
 */
package app.contact.cache

import app.alerts.Contact
import io.reactivex.rxjava3.functions.BiPredicate

internal object ContactEqualityPredicate : BiPredicate<Contact, Contact> {
    override fun test(lhs: Contact, rhs: Contact): Boolean {
        return lhs.equalsContact(rhs)
    }
}
