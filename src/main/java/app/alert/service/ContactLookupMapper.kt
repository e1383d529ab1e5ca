package app.alert.service

import app.alerts.ContactEntry
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a contact key to its entry through the coordinator's contact repository.
 */
private class ContactLookupMapper(private val service: AlertCoordinator) : Function<String, Maybe<ContactEntry>> {
    override fun apply(t: String): Maybe<ContactEntry> = service.contactRepository.getContact(t)
}
