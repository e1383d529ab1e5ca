package app.contact.cache

import app.alerts.Contact
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

/**
 * Serves the stored contact when fresh; otherwise waits up to ten seconds for an avatar change and
 * reloads.
 */
internal class StaleContactFetcher(val contactCache: ContactCache,
                                   val jid: String) : Function<Contact, Single<Contact>> {

    override fun apply(contact: Contact): Single<Contact> {
        val currentTime = System.currentTimeMillis()
        // Age is measured against the device clock, so a refresh date in the future gives a
        // negative age and counts as fresh.
        val contactAge = currentTime - contact.dateRefreshed.time
        val isContactStale = contactAge > ContactCache.CONTACT_MAX_AGE_MILLIS
        return if (isContactStale) {
            // Request a fresh vCard once the avatar change is observed, then reload the contact
            q1.a.h.f.e.b.m(
                contactCache.rxContentObservable.observe(Contact.generateAvatarUri(jid)),
                AvatarSuccessHandler(this),
                q1.a.h.f.b.a.e,
                q1.a.h.f.b.a.c
            )
                .N(10, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .s()
                .n(AvatarRefreshMapper(this))
        } else {
            // A fresh contact is emitted unchanged with no vCard request.
            q1.a.h.f.e.g.r(contact)
        }
    }
}
