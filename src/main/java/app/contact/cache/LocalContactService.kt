/*
 * Keeps the signed-in user's own contact cached and observable. In init it builds a replayed
 * stream starting from the stored myJid setting, following later changes, and reloading that jid's
 * contact on every change notification for its row; repeats equal by equalsContact are dropped.
 * Each emitted contact replaces the cached copy and, unless UNAVAILABLE, updates presence and
 * status and saves the last available presence. The stream is connected in init, so loading starts
 * when the service is built, and replay(1) gives new subscribers the latest contact.
 */
package app.contact.cache

import app.alerts.Contact
import app.content.rx.UriChangeSource
import app.log.Logger2
import app.settings.LowerCaseMapper
import app.settings.SettingsStore
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.observables.ConnectableObservable
import io.reactivex.rxjava3.schedulers.Schedulers
import b.f.a.e as Optional
import org.jivesoftware.smack.util.StringUtils
import java.util.Date

open class LocalContactService(
        contactResources: ContactResources,
        rxContentObservable: UriChangeSource,
        private val configurationRepository: SettingsStore,
        private val contactRepository: ContactRepository,
        private val log: Logger2) {

    /**
     * Connected once in init; contactObservable exposes it.
     */
    private val contactCache: ConnectableObservable<Contact>
    /**
     * Written both by the stream's doOnNext on the io thread and by the localContact getter.
     */
    private var cachedLocalContact: Contact

    var lastUpdated: Date? = null
    /**
     * Last non-UNAVAILABLE presence seen for the local contact; AVAILABLE until one arrives.
     */
    var presence: Contact.Presence = Contact.Presence.AVAILABLE
    var status: String? = null
    open val bareJid: String
        get() = myJid.f("")

    /**
     * Writes store the value under "myJid" after mapping it with LowerCaseMapper.
     */
    open var myJid: Optional<String>
        get() = configurationRepository.myJid
        set(value) {
            configurationRepository.putSetting("myJid", value.d(LowerCaseMapper.INSTANCE).f(null) as String?)
        }

    val contactObservable: Observable<Contact>

    /** The local contact: the latest one at once, then each change. */
    val localContactObservable: Observable<Contact>
        get() = contactObservable

    open val localContact: Contact
        get() {
            // A deleted or unpopulated cache, including the initial placeholder, forces a database
            // read on the calling thread.
            if (cachedLocalContact.isDeleted || cachedLocalContact.isPopulated.not()) {
                cachedLocalContact = loadLocalContact(myJid)
            }

            return cachedLocalContact
        }

    init {
        // Marked deleted so localContact reloads instead of returning this placeholder.
        cachedLocalContact = Contact("", contactResources.getUnknownGroupName(), "")
        cachedLocalContact.isDeleted = true

        // just(...) makes the current jid the first value, ahead of any from myJidObservable.
        contactCache = Observable.just(configurationRepository.myJid)
            .concatWith(configurationRepository.myJidObservable())
            .switchMap { jid ->
                val contactUri = Contact.generateRowUri(jid.f(bareJid))
                // Starting with the URI loads the contact at once; later row notifications reload
                // it. onBackpressureLatest keeps only the newest contact if loads fall behind, and
                // switchMap drops the old jid's row stream when the jid changes.
                Flowable.just(contactUri)
                    .concatWith(rxContentObservable.observe(contactUri))
                    .map(LocalContactMapper(jid, this@LocalContactService))
                    .onBackpressureLatest()
                    .toObservable()
            }
            .distinctUntilChanged(ContactEqualityPredicate)
            .doOnNext({ contact ->
                log.debug("LocalContactService", "Set local contact jid: ${contact.jid} " +
                        "name: ${contact.fullName} deleted: ${contact.isDeleted}")
                // Runs once per distinct contact, before subscribers see it.
                cachedLocalContact = contact

                // An UNAVAILABLE contact leaves presence and status as they were; a null presence
                // counts as AVAILABLE.
                if (contact.presence != Contact.Presence.UNAVAILABLE) {
                    presence = contact.presence ?: Contact.Presence.AVAILABLE
                    status = contact.status
                    // Only presences accepted by Contact.Presence.isAvailable are saved as the
                    // last available presence.
                    if (Contact.Presence.isAvailable(presence)) {
                        configurationRepository.putSetting("lastAvailablePresence", presence.toString())
                        configurationRepository.putSetting("lastAvailablePresenceStatus", status)
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .replay(1)
        // Subscribe right away so the latest local contact is always cached
        contactCache.connect()
        // hide() keeps callers from casting back to ConnectableObservable.
        contactObservable = contactCache.hide()
    }

    /**
     * Goes through getContact, so a missing local row is saved as a deleted placeholder; callers
     * get contact.clone().
     */
    fun loadLocalContact(jid: Optional<String>): Contact {
        val localJid = jid.f(bareJid)
        val contact = contactRepository.getContact(localJid)

        log.debug("LocalContactService", "Local contact jid: ${contact.jid} " +
                "name: ${contact.fullName} deleted: ${contact.isDeleted}")

        return contact.clone()
    }

    /**
     * Compares bare addresses exactly, with no lowercasing, so a resource suffix is ignored but
     * letter case is not.
     */
    open fun isLocalContact(jid: String?): Boolean {
        return bareJid == StringUtils.parseBareAddress(jid)
    }
}
