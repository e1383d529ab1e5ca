package app.voice.call3

import app.log.Logger2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/*
 * Class that manages the per call entity instance of ContactLoader.
 *
 * ContactLoaders are added and removed with this class which also does logging.
 *
 */
class ContactLoaderManager(val voiceCallList: VoiceCurrentCallList, val contactLoaderFactory: ContactLoaderDependencies, val log: Logger2) {

    /**
     * Loaders publish their UPDATE events here; exposed read-only as events.
     */
    val eventSubject = PublishSubject.create<VoiceCallEvent>()
    val loaders : ArrayList<ContactLoader> = ArrayList();
    val events: Observable<VoiceCallEvent> = eventSubject

    init {
        // A loader is made for each call added and all are dropped once no call is left.
        voiceCallList.callListObservable.subscribe(ContactLoaderEventConsumer<Any>(this), ContactLoaderErrorHandler<Any>(this))
    }

    companion object {
        /**
         * Disposes each loader's database subscription at most once, logs each loader, then
         * empties the list.
         */
        fun unsubscribeAll(manager: ContactLoaderManager) {
            manager.loaders.forEach {
                if (!it.dbUpdatesSubscription.isDisposed) {
                    it.dbUpdatesSubscription.dispose()
                    it.log.debug("ContactLoader", "unSubscribed instance = $it")
                }
                manager.log.debug("CallContactLoaderService", "callContactLoad $it unSubscribed")
            }
            manager.loaders.clear()
        }
    }

}
