/*
 * Keeps a stored copy of each conversation's occupants in step with the contact-conversation
 * table. updateOccupants waits for a change or a seeded start item, lets bursts settle, reruns the
 * query once and replaces the stored set in a transaction. A per-conversation map of subscriptions
 * lets a new call cancel the previous one.
 */
package app.ui.occupants

import app.alerts.ContactConversation
import app.alerts.Transaction
import app.content.rx.ContentChangeNotifier
import app.log.Logger2
import com.syvario.uc.data.XMPPTable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

open internal class LastKnownOccupantsUpdater(
        val lastKnownOccupantRepository: OccupantRepository,
        val rxContentObservable: ContentChangeNotifier,
        val transaction: Transaction,
        val log: Logger2
) {
    /**
     * Latest subscription per conversation id, kept so a repeat call can cancel it.
     */
    private val disposables = LinkedHashMap<String, Disposable>()

    /**
     * The query runs afresh on each subscribe, and each row is copied into an entity.
     */
    fun loadOccupants(conversationId: String): Single<List<LastKnownOccupantEntity>> =
            Single.defer(LastKnownOccupantsQuery(lastKnownOccupantRepository, conversationId))
                    .map { items -> items.map { LastKnownOccupantEntity(it.contactJid, it.conversationId, it.presence) } }

    // Reloads the conversation's occupants whenever the contact conversation table changes
    // and replaces the stored ones in a transaction.
    open fun updateOccupants(conversationId: String) {
        // Cancels any earlier pending reload for this conversation, so at most one is active per
        // id.
        disposables[conversationId]?.dispose()
        val builder = XMPPTable.generateTableUriBuilder(ContactConversation::class.java)
        val contactConversationUri = builder.build()
        val scheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation()
        // The merged seed item makes the chain fire even with no change. With the 3 s delay and 1
        // s debounce, the first reload starts at least about 4 s after subscribing. firstOrError
        // ends the chain after one reload.
        val disposable = rxContentObservable
                .observe(contactConversationUri)
                .mergeWith(Flowable.just(contactConversationUri))
                .delay(3L, TimeUnit.SECONDS, scheduler)
                .debounce(1000L, TimeUnit.MILLISECONDS, scheduler)
                .firstOrError()
                .flatMap { loadOccupants(conversationId) }
                .subscribe(Consumer<List<LastKnownOccupantEntity>> { items ->
                    transaction.execute(OccupantsReplaceTask(this, conversationId, items))
                }, Consumer<Throwable> { error ->
                    log.error("LastKnownOccupantsUpdater", "Failure updating last known occupants.", error)
                })
        // The entry remains after completion and is only replaced or disposed by the next call for
        // the same id.
        disposables[conversationId] = disposable
    }
}
