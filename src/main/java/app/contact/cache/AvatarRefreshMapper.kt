/*
 * Turns an avatar-change URI into a fresh repository load of the contact for the fetcher's jid.
 */
package app.contact.cache

import android.net.Uri
import app.alerts.Contact
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class AvatarRefreshMapper(private val fetcher: StaleContactFetcher) : Function<Uri, Single<Contact>> {

    override fun apply(uri: Uri): Single<Contact> {
        return with(fetcher) {
            // The uri argument is not used; only the fetcher's jid picks the contact.
            contactCache.contactRepository.getContactAsync(jid)
        }
    }
}
