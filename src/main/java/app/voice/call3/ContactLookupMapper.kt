package app.voice.call3

import android.net.Uri
import io.reactivex.rxjava3.functions.Function

/**
 * A mapper function that looks up a contact by their lookup key.
 *
 * @param contactLoader the [ContactLoader] instance used to look up the contact.
 * @param contactLookupKey the lookup key to search for.
 */
class ContactLookupMapper<T, R>(private val contactLoader: ContactLoader, private val contactLookupKey: String) : Function<T, R> {
    /**
     * The incoming value must be a Uri, but the lookup uses only the stored key.
     */
    override fun apply(t: T): R {
        val contactLookupUri: Uri = t as Uri
        return contactLoader.contactRepository.getContactAsync(this.contactLookupKey).toFlowable() as R
    }
}
