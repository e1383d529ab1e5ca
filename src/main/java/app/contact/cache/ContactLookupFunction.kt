/*
 * Maps each change-notification URI to a fresh lookup of the fixed jid; the URI is ignored and
 * only triggers the reload.
 */
package app.contact.cache

import android.net.Uri
import app.alerts.Contact
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function

class ContactLookupFunction(private val contactRepository: ContactRepository, private val jid: String)
    : Function<Uri, Flowable<Contact>> {
    override fun apply(uri: Uri): Flowable<Contact> {
        return contactRepository.getContactAsync(jid).toFlowable()
    }
}
