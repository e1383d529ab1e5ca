/*
 * Deletes a conversation whose role is SPY once another conversation becomes visible or
 * observeForeground emits false. For each id from lastVisibleConversation it loads the
 * conversation and keeps only SPY ones. It then waits for the first trigger, maps it to the spied
 * id, re-reads the conversation and deletes it if it is still SPY. start begins watching and first
 * disposes any earlier subscription; stop ends it.
 */
package app.di.providers2

import app.call.Lifecycle
import app.conversation.ConversationRepository
import app.conversation.ConversationService
import app.chat.visible.LastVisibleConversationHolder
import app.lifecycle.LifecycleTracker
import app.log.Logger2
import app.alerts.Conversation
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class SpiedCleanupTask(
    val log: Logger2,
    val lifecycleService: LifecycleTracker,
    val conversationRepository: ConversationRepository,
    val conversationService: ConversationService,
    val currentConversationService: LastVisibleConversationHolder
) : Lifecycle {

    /**
     * Starts disposed, so the first start can dispose it unconditionally.
     */
    var disposable: Disposable = Disposable.disposed()

    override fun start() {
        val currentConversationId = currentConversationService.lastVisibleConversation
        disposable
            .dispose()

        // observeConversation is called on Schedulers.single(); an id with no stored conversation
        // produces nothing, because the lookup feeds flatMapMaybe.
        disposable = currentConversationId
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.single())
            .flatMapMaybe(Function { conversationId: String -> conversationRepository.observeConversation(conversationId) })
            .filter(object : Predicate<Conversation> {
                override fun test(t: Conversation): Boolean {
                    // Only spied conversations go on to wait for a trigger, and each waits on its
                    // own because flatMapMaybe keeps earlier waits running.
                    return t.role == Conversation.Role.SPY
                }
            })
            .flatMapMaybe(Function { spied: Conversation ->
                Observable
                    .merge(
                        currentConversationId
                            .filter(OtherConversationFilter(spied)),

                        lifecycleService.observeForeground()
                            .filter(NegatedBooleanFilter)
                    )
                    .firstElement()
                    .map(SpiedIdMapper(spied))
            })
            .subscribe(
                Consumer<String> {
                    // The role is checked again because it may have changed while waiting; a
                    // missing conversation or any other role skips deletion.
                    val currentSpiedConversation = conversationRepository.getConversation(it)
                    if (currentSpiedConversation?.role == Conversation.Role.SPY) {
                        conversationService.deleteConversations(true, it)
                    }
                },
                Consumer<Throwable> {
                    // An error ends the whole subscription, and nothing is watched again until
                    // start runs once more.
                    log.warn(
                        "SpiedCleanupTask",
                        "Failed to leave archive",
                        it
                    )
                }
            )
    }

    override fun stop() {
        disposable.dispose()
    }
}
