/*
 * Holds the chat screen's state and its reactive streams. The activity seeds conversationRelay
 * with the loaded conversation. conversationObservable then emits that conversation first,
 * followed by repository changes, and shares a single upstream among all subscribers. The
 * conversationExpired flag is read and set by ExpiredConversationHandler. queryAfterDebounce
 * builds the message-row stream that ConversationAlertFlowMapper combines with roster items.
 */
package app.chat.ui

import app.ack.db.MessageRepository
import app.alert.service.AlertDialogService
import app.alert.service.AlertRepository
import app.alerts.Conversation
import app.call.ClockProvider
import app.chat.data.ChatTitleProvider
import app.chat.data.ConversationMessageRepository
import app.chat.muc.ConversationContextRepository
import app.conversation.ConversationRepository
import app.contact.cache.LocalContactService
import app.dialog.DialogHolder
import app.log.Logger2
import app.receiver.AlertBroadcastReceiver
import app.roster.search.RosterSearchRepository
import app.ui.Analytics
import app.util.FragmentHelper
import app.util.UriUtils
import java.util.concurrent.TimeUnit

class ChatActivityPresenter internal constructor(
    val view: ChatActions,
    val chatActivityArguments: ChatActivityArguments,
    val titleProvider: ChatTitleProvider,
    @JvmField val logger: Logger2,
    val conversationRepository: ConversationRepository,
    val messageRepository: MessageRepository,
    val conversationContextRepository: ConversationContextRepository,
    val chatFragmentModelRepository: ConversationMessageRepository,
    val localContactService: LocalContactService,
    val rosterSearchItemRepository: RosterSearchRepository,
    val analytics: Analytics,
    val dialogUtils: FragmentHelper,
    val expiredAlertDialogService: DialogHolder,
    val alertRepository: AlertRepository,
    val alertDialogService: AlertDialogService,
    val alertBroadcastReceiver: AlertBroadcastReceiver,
    internal val resources: ChatResources,
    val systemTimeService: ClockProvider
) {
    var subscriptions = io.reactivex.rxjava3.disposables.CompositeDisposable()
    var viewSubscriptions = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Seeded by the activity with the conversation it loaded; the conversation stream starts from it.
     */
    val conversationRelay = io.reactivex.rxjava3.processors.BehaviorProcessor.create<Conversation>()
    /**
     * Built on first access, so conversationRelay should be seeded before anything subscribes.
     * startWith concatenates the relay's first item ahead of the change stream, so repository
     * changes are not subscribed until the relay emits once. replay(1).refCount() keeps one
     * upstream subscription while at least one subscriber exists and hands late subscribers the
     * latest conversation.
     */
    val conversationObservable: io.reactivex.rxjava3.core.Flowable<Conversation> by lazy {
        val changes = conversationRepository.observeConversationChanges(chatActivityArguments.conversationId)

        // Replays the latest conversation to each new subscriber
        changes.startWith(conversationRelay.take(1)).replay(1).refCount()
    }
    /**
     * Set to true the first time ExpiredConversationHandler processes an expired conversation, so
     * the expiry handling after that check runs only once per presenter.
     */
    var conversationExpired = false

    companion object {
        /**
         * Emits a list of message rows for the conversation now, then again after each burst of
         * content-change notifications has been quiet for a while.
         */
        internal fun queryAfterDebounce(presenter: ChatActivityPresenter, conversationId: String): io.reactivex.rxjava3.core.Flowable<List<ConversationMessageRepository.MessageRow>> {
            // throttleWithTimeout works as a debounce. With changes at 0, 200 and 400 ms, a single
            // URI is emitted at 900 ms, 500 ms after the last change.
            val debounced = presenter
                .chatFragmentModelRepository.observeUriChanges()
                .throttleWithTimeout(500L, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation())

            // Merging in one immediate URI triggers a first lookup without waiting for any content
            // change.
            val withStartUri = debounced.mergeWith(io.reactivex.rxjava3.core.Flowable.just(UriUtils.anyUri))

            // Each URI, whether from the initial one or a debounced change, is turned by UriLookup
            // into the row list for this conversation.
            val rows = withStartUri.map(UriLookup(presenter, conversationId))

            return rows
        }
    }
}
