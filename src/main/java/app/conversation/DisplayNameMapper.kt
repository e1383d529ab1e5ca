package app.conversation

import app.alerts.Contact
import app.device.ViewUtils

/**
 * Throws NullPointerException or ClassCastException unless the input is a non-null Contact.
 */
internal object DisplayNameMapper : q1.a.h.e.n<Any, Any> {
    @Throws(Exception::class)
    override fun apply(contact: Any) = (contact as Contact?)!!.run { ViewUtils.formatDisplayName(fullName, postNominal) }
}
