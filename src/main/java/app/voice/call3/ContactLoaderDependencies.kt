package app.voice.call3

import app.call.context.JidResolver
import app.contact.cache.ContactRepository
import app.content.rx.ContentChangeNotifier
import app.log.Logger2
import io.reactivex.rxjava3.subjects.Subject

/**
 * Makes the [ContactLoader] of a call, with the services the loader reads the caller's contact
 * through.
 */
class ContactLoaderDependencies(
    private val contactRepository: ContactRepository,
    private val jidService: JidResolver,
    private val rxContentObservable: ContentChangeNotifier,
    private val log: Logger2
) {
    fun createLoader(call: VoiceCall, events: Subject<VoiceCallEvent>): ContactLoader =
        ContactLoader(call, events, contactRepository, jidService, rxContentObservable, log)
}
