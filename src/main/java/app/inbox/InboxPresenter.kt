/*
 * Reacts to multi-select events on the main thread, but only in the inbox whose type matches the
 * action bar's current position. Select all copies the presenter's current rows into the selection
 * tracker and rebroadcasts the event. Deselect all clears pending items and cancels running work.
 * Mark as read replaces the single held subscription with a connection-driven stream that ends
 * multi-select. Leave passes a non-cancelable leave-complete dialog to the fragment helper under a
 * fixed tag. Helper consumers read and change the presenter's public fields directly.
 */
package app.inbox

import app.chat.multiselect.MessagesInConversationUseCase
import app.chat.multiselect.MultiSelectCabController
import app.chat.multiselect.MultiSelectEvent
import app.chat.multiselect.MultiSelectEvent2
import app.chat.multiselect.MultiSelectEventBus
import app.chat.multiselect.ResourcesHolder
import app.chat.multiselect.SelectionTracker
import app.connectivity.ConnectionStateSource
import app.conversation.list.ConversationListQueryRow
import app.conversation.list.InboxSelectionSync
import app.di.presenter.LeaveCompleteDialog
import app.event.EventAction
import app.event.EventBusWrapper
import app.inbox.action.SelectedItemList
import app.log.Logger2
import app.receipt.ReceiptQueue
import app.util.FragmentHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

 class InboxPresenter internal constructor(
        val arguments: InboxFragmentArguments,
        internal val filteredInboxQuery: InboxSelectionSync,
        val queriesToViewModel: InboxDependencies,
        val eventBusWrapper: EventBusWrapper,
        val multiSelectItemList: SelectionTracker,
        val multiSelectActionSelectionManager: MultiSelectEventBus,
        val multiSelectCab: MultiSelectCabController,
        val resources: ConversationUiHelper,
        val readReceiptQueueServiceUi: ReceiptQueue,
        val messagesInConversationService: MessagesInConversationUseCase,
        val connectionStatusService: ConnectionStateSource,
        val log: Logger2,
        val dialogUtils: FragmentHelper,
        multiSelectResources: ResourcesHolder,
        val iconSelectedItemList: SelectedItemList,
        val attentionRequiredConversationCountMapper: MissedCallsFilter,
        val attentionRequiredCountPublisher: IntegerSubjectHolder) {



    var eventBusRegistrar: EventAction? = null
    /**
     * This must be assigned before the first event arrives; reading it uninitialized in
     * onMessageEvent throws.
     */
    lateinit var inboxType: InboxType
    /**
     * Holds at most one mark-as-read stream. It starts as an empty disposable, so dispose can be
     * called before any stream exists.
     */
    var subscription: Disposable = Disposable.empty()
    /**
     * The rows last given to the presenter; select all selects exactly these.
     */
    var items = emptyList<ConversationListQueryRow>()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MultiSelectEvent2) {
        val inboxType = multiSelectCab.position
        // Events for another inbox type are ignored, so only the matching presenter acts on them.
        if (inboxType == this.inboxType) {
            when (event.action) {
                MultiSelectEvent.MARK_AS_READ -> {
                    // Disposing first keeps two mark-as-read streams from running at once.
                    subscription.dispose()

                    // Queues the displayed receipts of the selected conversations' unread messages
                    // off the main thread (only while connected), then finishes multi-select on the
                    // main thread; errors are logged.
                    subscription = connectionStatusService.observeState().toFlowable(BackpressureStrategy.LATEST).map { it.isXmppConnected }.distinctUntilChanged().flatMap(ConnectionFlatMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(DisposeOnErrorConsumer(this)).doFinally(DisposeRunnable(this)).subscribe(MultiSelectFinishConsumer(this), InboxErrorConsumer(this))
                }
                MultiSelectEvent.SELECT_ALL -> {
                    // Pending items are cleared before the full list is added. The title shows the
                    // unique count.
                    multiSelectItemList.pendingItems.clear()
                    multiSelectItemList.addItems(items)
                    multiSelectActionSelectionManager.post(MultiSelectEvent.SELECT_ALL)
                    multiSelectCab.setTitle(resources.getSelectedCountLabel(multiSelectItemList.countUniqueItems()))
                }

                MultiSelectEvent.DESELECT_ALL -> {
                    multiSelectItemList.pendingItems.clear()
                    multiSelectActionSelectionManager.post(MultiSelectEvent.DESELECT_ALL)
                    // Deselecting also cancels a mark-as-read stream that is still running.
                    subscription.dispose()
                }

                MultiSelectEvent.LEAVE -> {
                    val leaveCompleteDialog = LeaveCompleteDialog()
                    // Not cancelable, so the user cannot dismiss it with the back button or an
                    // outside tap.
                    leaveCompleteDialog.setCancelable(false)
                    dialogUtils.apply {
                        removeFragment("leave_complete_dialog_tag", leaveCompleteDialog)
                    }
                }
                else -> {
                }
            }
        }
    }
}
