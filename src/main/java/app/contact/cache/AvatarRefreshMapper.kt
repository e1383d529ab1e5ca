package app.contact.cache

import android.net.Uri
import app.alerts.Contact
import q1.a.h.b.z
import q1.a.h.e.n

/**
 * Ignores the emitted Uri and reloads the contact for the fetcher's jid from the repository.
 */
internal class AvatarRefreshMapper(private val fetcher: StaleContactFetcher) : n<Uri, z<Contact>> {

    override fun apply(uri: Uri): z<Contact> {
        return with(fetcher) {
            contactCache.contactRepository.getContactAsync(jid)
        }
    }
}
