package app.voice.call3

import android.net.Uri
import app.contact.cache.ContactRepository
import app.content.rx.ContentChangeNotifier
import app.call.context.JidResolver
import app.log.Logger2
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.Subject

/**
 * Loads the call's contact as soon as it is built: the init block either watches the caller's
 * contact row or clears a stale contact, and stores any subscription in dbUpdatesSubscription.
 */
class ContactLoader(
    internal val call: VoiceCall,
    internal val callLoaderSubject: Subject<VoiceCallEvent>,
    internal val contactRepository: ContactRepository,
    private val jidService: JidResolver,
    private val rxContentObservable: ContentChangeNotifier,
    internal val log: Logger2
) {
    /**
     * Starts as an empty disposable so the init block can dispose it before reassigning.
     */
    internal var dbUpdatesSubscription: Disposable = Disposable.empty()

    init {
        when {
            // An empty call id skips loading; a contact already set is then cleared instead.
            call.callId.length > 0 -> {
                var callId = call.callId
                // Ids with the "p-" prefix are resolved through the caller entity id instead
                if (callId.startsWith("p-")) {
                    callId = call.callerEntityId
                }
                // This jid keys both the watched row uri and the contact lookup.
                val jid = jidService.toFullJid(callId)
                dbUpdatesSubscription.dispose()
                // Uri.EMPTY triggers one load at start, then each row change reloads; switchMap
                // drops an unfinished load when a newer change arrives.
                dbUpdatesSubscription = rxContentObservable
                    .observe(contactRepository.getRowUri(jid))
                    .startWith(Flowable.just(Uri.EMPTY))
                    .switchMap {
                        contactRepository
                            .getContactAsync(jid)
                            .toFlowable()
                    }
                    .subscribeOn(Schedulers.io())
                    .subscribe(CallerInfoConsumer<Any>(this), ContactLoaderErrorLogger<Any>(this))

            }
            // Reached only when the call id is empty.
            call.contact != null -> {
                call.contact = null
            }
        }
        log.debug("ContactLoader", "Subscribed instance = $this")
    }
}
