/*
 * Returns a loaded contact as is unless it was refreshed more than 24 hours ago. For a stale
 * contact it subscribes to the avatar URI's change stream, requesting a vCard on subscription. It
 * waits up to 10 seconds for the first change, then reloads the contact; a timeout fails the
 * Single.
 */
package app.contact.cache

import app.alerts.Contact
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

internal class StaleContactFetcher(val contactCache: ContactCache,
                                   val jid: String) : Function<Contact, Single<Contact>> {

    override fun apply(contact: Contact): Single<Contact> {
        val currentTime = System.currentTimeMillis()
        val contactAge = currentTime - contact.dateRefreshed.time
        // Example: refreshed 25 hours ago gives 90,000,000 ms over 86,400,000, so stale; exactly
        // 24 hours is not.
        val isContactStale = contactAge > ContactCache.CONTACT_MAX_AGE_MILLIS
        return if (isContactStale) {
            // Request a fresh vCard once the avatar change is observed, then reload the contact
            contactCache.rxContentObservable.observe(Contact.generateAvatarUri(jid))
                .doOnSubscribe(AvatarSuccessHandler(this))
                .timeout(10, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .firstOrError()
                .flatMap(AvatarRefreshMapper(this))
        } else {
            Single.just(contact)
        }
    }
}
