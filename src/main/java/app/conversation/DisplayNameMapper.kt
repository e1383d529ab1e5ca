package app.conversation

import app.alerts.Contact
import app.util2.ViewUtils

/**
 * Throws NullPointerException or ClassCastException unless the input is a non-null Contact.
 */
internal object DisplayNameMapper : io.reactivex.rxjava3.functions.Function<Any, Any> {
    @Throws(Exception::class)
    override fun apply(contact: Any) = (contact as Contact?)!!.run { ViewUtils.appendWord(fullName, postNominal) }
}
