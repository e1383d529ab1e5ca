/*
 * Maps a string key to the contact repository's asynchronous lookup for it, converted to a Maybe.
 */
package app.alert.service

import app.alerts.Contact
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function

internal class ContactLookupMapper(private val service: AlertCoordinator) : Function<String, Maybe<Contact>> {
    override fun apply(t: String): Maybe<Contact> = service.contactRepository.getContactAsync(t).toMaybe()
}
