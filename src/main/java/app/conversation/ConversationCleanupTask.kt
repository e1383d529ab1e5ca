/*
 * Keeps the number of open conversations within configured maximums, run as a Lifecycle component.
 * start() groups conversation changes into batches and hands them to a handler.
 * processConversationIdentifier either defers until the conversation becomes active, or reads the
 * conversation list once and deletes the excess rows of the same kind. The subscription and
 * pendingCleanup fields hold the two live streams, and stop() disposes both.
 */
package app.conversation

import app.alerts.Alert
import app.alerts.Conversation
import app.call.Lifecycle
import app.conversation.list.ConversationListQueryRow
import app.chat.visible.LastVisibleConversationHolder
import app.log.Logger2
import app.settings.SettingsStore
import app.util.UriUtils
import io.reactivex.rxjava3.core.Flowable
import java.util.concurrent.TimeUnit
import kotlin.math.max

class ConversationCleanupTask(
    val log: Logger2,
    val configurationRepository: SettingsStore,
    val conversationService: ConversationService,
    val conversationListRepository: app.conversation.list.ConversationRepository,
    val currentConversationService: LastVisibleConversationHolder,
    val conversationRepository: ConversationRepository
) : Lifecycle {

    /**
     * Starts disposed so the first start() can dispose it harmlessly; replaced on each start().
     */
    var subscription = io.reactivex.rxjava3.disposables.Disposable.disposed()
    /**
     * Holds at most one deferred wait, because each processConversationIdentifier call disposes
     * the previous one first.
     */
    var pendingCleanup = io.reactivex.rxjava3.disposables.Disposable.disposed()

    override fun start() {

        // Disposing first keeps a repeated start() from leaving two batching streams running.
        subscription
            .dispose()

        // Changes are collected into batches, closed by the throttled change stream.
        subscription = (
            conversationService
                .observeConversations()
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.single())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())).buffer(
            conversationService
                .observeConversations()
                .debounce(1L, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.io()),
            io.reactivex.rxjava3.internal.util.ArrayListSupplier.asSupplier()
        ).subscribe(
            ConversationListCleanupHandler(
                this
            ),
            CleanupErrorHandler(this)
        )
    }

    /**
     * Blocks the caller for at least one second while waiting on the debounced list read, so it
     * must run off the main thread. Rows whose ids are in excludedIds are neither counted nor
     * removed.
     */
    fun processConversationIdentifier(conversation: Conversation, excludedIds: Collection<String>) {

        val id = conversation.idAsString

        log.debug("ConversationCleanupTask", "Processing $id")

        pendingCleanup.dispose()

        // Check if the conversation is active and not in the spy role.
        if (!conversation.isActive || conversation.role == Conversation.Role.SPY) {
            log.debug("ConversationCleanupTask", "Conversation $id is not active; deferring processing")

            // If not, wait until it is before we continue.
            pendingCleanup = conversationRepository
                .observeConversationChanges(id)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .filter { it.isActive }
                .subscribe(
                    ConversationCleanupObserver(
                        this@ConversationCleanupTask
                    ),
                    CleanupErrorLogger(this@ConversationCleanupTask),
                    io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
                )
            // Nothing is trimmed now; the deferred wait re-drives processing once the conversation
            // reports active.
            return
        }

        var alerts = ArrayList<ConversationListQueryRow>()
        val adhocs = ArrayList<ConversationListQueryRow>()

        val activeConversationId = currentConversationService.lastVisibleConversationId

        // Merging one anyUri value ensures the debounce emits even with no list changes, and
        // firstElement ends it after one value. Any error gives an empty list, so nothing is
        // deleted.
        val conversations = (
            (
                conversationListRepository
                    .observeChanges()
                    .mergeWith(Flowable.just(UriUtils.anyUri))
                    .debounce(1L, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .firstElement()).flatMapSingle(
                CleanupTaskMapper(this@ConversationCleanupTask)
            ).onErrorReturn(io.reactivex.rxjava3.internal.functions.Functions.justFunction(emptyList<ConversationListQueryRow>()))
        ).blockingGet()

        var isActiveConversationHighPriority = false

        for (row in conversations) {

            if (id == row.id) {
                // The processed conversation's own row picks the category and limit, and is never
                // added to either list. Without a matching row the adhoc limit applies.
                isActiveConversationHighPriority = row.priority != Alert.Priority.NONE

                continue
            }

            // Do not consider a conversation that is the current conversation.
            if (row.id == activeConversationId) {
                continue
            }

            if (excludedIds.contains(row.id)) {
                continue
            }

            // Spy rows are never counted and never removed.
            if (Conversation.Role.SPY === row.role) {
                continue
            }

            // Figure out what type of conversation this is.
            when (row.priority) {
                // Only NONE counts as adhoc; every other priority counts as an alert.
                Alert.Priority.NONE -> adhocs.add(row)

                else -> alerts.add(row)
            }
        }

        // Pick the right limit.
        val limit = (when (isActiveConversationHighPriority) {
            // A missing setting defaults to Int.MAX_VALUE, so nothing is removed.
            true -> this@ConversationCleanupTask.configurationRepository.getLongSetting(
                "maximumAlerts",
                Int.MAX_VALUE.toLong()
            )
            else -> this@ConversationCleanupTask.configurationRepository.getLongSetting(
                "maximumAdhocs",
                Int.MAX_VALUE.toLong()
            )
        }).toInt()

        if (!isActiveConversationHighPriority) {
            // From here, alerts holds only rows in the processed conversation's category.
            alerts = adhocs
        }

        // The total counts the processed conversation, the same-kind rows, and the visible
        // conversation when it differs from id. Example: an adhoc limit of 3, 3 adhoc rows and
        // another visible conversation give 1 + 3 + 1 = 5, so 2 rows are removed.
        val total = 1 + alerts.size + if (activeConversationId != null && activeConversationId != id) 1 else 0

        log
            .debug(
                "ConversationCleanupTask",
                "Processed $id, Alert? $isActiveConversationHighPriority, Total: $total, Max: $limit, Excess: ${max(
                    0,
                    total - limit
                )}"
            )

        // Removes the first rows in query order. An empty selection becomes null, so
        // deleteConversations is not called.
        val toRemove = alerts.take(max(0, total - limit)).map {
            it.id
        }.toTypedArray().takeIf { it.isNotEmpty() }

        toRemove?.apply {
            forEach { conversationId ->
                log.debug("ConversationCleanupTask", "Leaving $conversationId")
            }

            conversationService.deleteConversations(false, *toRemove)
        }
    }

    override fun stop() {
        // Both the cleanup stream and any deferred wait end here.
        subscription
            .dispose()
        // This also ends any wait deferred by processConversationIdentifier.
        pendingCleanup.dispose()
    }
}
