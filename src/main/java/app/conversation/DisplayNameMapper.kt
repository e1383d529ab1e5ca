package app.conversation

import app.alerts.Contact
import app.util2.ViewUtils

/**
 * The contact's full name followed by its post-nominal letters.
 */
internal object DisplayNameMapper : io.reactivex.rxjava3.functions.Function<Contact, String> {
    @Throws(Exception::class)
    override fun apply(contact: Contact): String = contact.run { ViewUtils.appendWord(fullName, postNominal) }
}
