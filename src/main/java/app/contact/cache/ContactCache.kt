/*
 * Keeps one shared contact load per jid and throttles vCard requests per jid. fetchContact builds
 * a Single that reads the repository and passes the result through StaleContactFetcher, which may
 * call back into requestVCard. It ends with ContactRequestRemover dropping its own map entry, so
 * the next call starts a new load. requestVCard records a time only after connection.o returns
 * without throwing, and drops later calls for that jid within the interval.
 */
package app.contact.cache

import app.alerts.Contact
import app.connection.XmppConnectionComponentService
import app.content.rx.ContentChangeNotifier
import app.log.Logger2
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Provides a thread safe in-memory cache for Contact objects.
 */
open class ContactCache(
    internal val contactRepository: ContactRepository,
    private val log: Logger2,
    internal val rxContentObservable: ContentChangeNotifier,
    private val xmppConnectionComponentService: XmppConnectionComponentService
) {
    // Shared lock guarding the creation of cached contact requests.
    private object SyncLock

    /**
     * Keyed by jid; holds the pending cached Single so concurrent callers share one repository
     * load.
     */
    internal val contactRequests = ConcurrentHashMap<String, Single<Contact>>()

    internal val vCardRequestTimes = ConcurrentHashMap<String, Long>()

    /** Drops the pending contact requests, so a new login fetches its contacts afresh. */
    fun clearRequests() = contactRequests.clear()

    /**
     * The lock makes check-then-insert atomic; without it two callers racing on one jid could
     * build two loads.
     */
    fun fetchContact(jid: String): Single<Contact> = synchronized(SyncLock) {
        contactRequests[jid]
            ?: contactRepository.getContactAsync(jid)
                    .flatMap(StaleContactFetcher(this, jid))
                    .doFinally(ContactRequestRemover(this, jid))
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .cache()
                .apply { contactRequests[jid] = this }
    }

    fun requestVCard(jid: String) {
        val lastRequested = vCardRequestTimes[jid]
        if (lastRequested != null) {
            // Example: recorded at t=0, a call at t=60000 ms is still dropped because the test is
            // <=, while one at 60001 ms goes on.
            if (System.currentTimeMillis() - lastRequested <= VCARD_REQUEST_INTERVAL_MILLIS) {
                log.warn("VCardService", "Unexpected additional vCard request for $jid")
                return
            }
        }
        xmppConnectionComponentService
            .xmppConnectionSingle
            .subscribe({ connection ->
                val iq = org.jivesoftware.smackx.packet.VCard().apply {
                    to = jid
                }
                // A throw leaves the recorded time unchanged, so the next call for this jid is not
                // throttled by this attempt.
                val success = try {
                    connection.o(iq, true)
                    true
                } catch (e: Throwable) {
                    false
                }
                if (success) {
                    vCardRequestTimes[jid] = System.currentTimeMillis()
                }
            }, { error ->
                log.error("VCardService", "Failure getting vcard $jid", error)
            })
    }

    companion object {
        val CONTACT_MAX_AGE_MILLIS = TimeUnit.HOURS.toMillis(24)
        val VCARD_REQUEST_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(60)
    }
}
