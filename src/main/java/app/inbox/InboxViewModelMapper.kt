/*
 * Converts each conversation-list snapshot into the inbox screen state. apply first stores the
 * rows on the presenter and, for an unfiltered NORMAL inbox, publishes how many rows
 * filterMissedCalls returns. It then queues displayed receipts for broadcast rows and drops those
 * that have no other body. The remaining rows become inbox items, split into an unattended section
 * and a read section, each under a subheader with its count, and an optional ribbon model is
 * placed on top. The constructor flags are fixed per instance, so changing them needs a new
 * mapper.
 */
package app.inbox

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.alerts.Alert
import app.calllog.CallLogTag
import app.chat.info.InboxSearchViewModel
import app.chat.info.MaterialColor
import app.chat.info.ReadOnlyViewModelList
import app.chat.info.RecyclerViewViewModel
import app.chat.info.SubheaderViewModel
import app.conversation.list.ConversationListQueryRow
import app.conversation.list.ConversationListStateSource
import app.directory.subheader.SubheaderId
import b.a.a.d.devicesettings.FilterParams
import app.phone.transform.model.DialerParams
import app.receipt.ReceiptStage
import com.syvario.uc.R
import io.reactivex.rxjava3.functions.Function

internal class InboxViewModelMapper(
    private val presenter: InboxPresenter,
    private val filterSettings: FilterParams,
    private val hideRibbon: Boolean,
    private val filterType: String,
    private val showArchived: Boolean,
    private val showPatientLinked: Boolean,
    private val showHeader: Boolean,
    private val filterEnabled: Boolean,
    private val showCallFilter: Boolean,
    private val markAllRead: Boolean,
    private val showMyPatients: Boolean,
    private val statusFilter: DialerParams
) : Function<ConversationListStateSource.Data, InboxViewModel> {

    /**
     * Runs once per snapshot; besides building the result it writes presenter.items, may push to
     * the attention-required subject and enqueues receipts, so every call has side effects even if
     * the result is discarded.
     */
    override fun apply(data: ConversationListStateSource.Data): InboxViewModel {
        presenter.items = data.conversationList
        val inboxType = presenter.inboxType
        // Published only for a NORMAL inbox with filtering off; e.g. if filterMissedCalls returns
        // 4 of 10 rows, the subject receives 4, while other inbox types push nothing.
        if (inboxType == InboxType.NORMAL && !filterSettings.isFilterEnabled) {
            val filterResultSet = presenter.attentionRequiredConversationCountMapper.filterMissedCalls(data.conversationList)
            presenter.attentionRequiredCountPublisher.subject.onNext(filterResultSet.size)
        }
        val mapToInbox = presenter.queriesToViewModel

        // Broadcast rows are marked as displayed; those without any other message are left out.
        val rowsWithoutUnreadBroadcasts = mutableListOf<ConversationListQueryRow>()
        for (row in data.conversationList) {
            if (row.latestMessageCallLogType in listOf(CallLogTag.CallType.BROADCAST, CallLogTag.CallType.BROADCAST_PANIC)) {
                // Receipts are queued for every broadcast or panic broadcast row, including rows
                // that are kept; such rows must carry a latestMessageUUID, or the `!!` throws.
                mapToInbox.readReceiptQueueServiceUi.enqueueReceipt(row.latestMessageUUID!!, ReceiptStage.DISPLAYED)
                if (row.latestNonCallBody == null) {
                    continue
                }
            }
            rowsWithoutUnreadBroadcasts.add(row)
        }

        // Constructor flags go in under other parameter names: hideRibbon as allowLeave,
        // showArchived as selected, showPatientLinked as selectionMode, showMyPatients as
        // debugAvatarEnabled and statusFilter as dialerParams; archived and disableAllActions are
        // fixed to false.
        val items = rowsWithoutUnreadBroadcasts.map { row ->
            mapToInbox.mapToInbox.buildInboxItem(row,
                    conversationOccupants = data.occupants,
                    allowLeave = hideRibbon,
                    archived = false,
                    inboxType = inboxType,
                    selected = showArchived,
                    selectionMode = showPatientLinked,
                    debugAvatarEnabled = showMyPatients,
                    dialerParams = statusFilter,
                    disableAllActions = false,
                    readStatus = data.titleStatus)
        }

        var listToDisplay: List<RecyclerViewViewModel>

        // Decided from all kept items before sectioning: the no-conversations string when there
        // are none, otherwise an empty string.
        val emptyMessage = if (items.isEmpty()) mapToInbox.resources.resources.getString(R.string.inbox_no_conversations) else ""

        // Items are split by isUnattended, so each item lands in exactly one of the two sections.
        val unattendedItems = items.filter { it.isUnattended }
        val unAttendedSection = unattendedItems.run {
            // The section color follows the highest priority ordinal among unattended items; with
            // no unattended items the priority falls back to Alert.Priority.NONE.
            val priority = this.map { it.priority }.maxByOrNull { it.ordinal } ?: Alert.Priority.NONE
            val unnreadSubHeaderId = SubheaderId.NEW
            val title = mapToInbox.sectionMapper.inboxResources.resources.getString(R.string.subheader_inbox_new)
            val count = this.size.toString()
            // Example: priorities with ordinals 0, 2 and 1 give a maximum of 2 and ORANGE_800;
            // ordinal 0, or any ordinal above 3, gives BLUE_A400.
            val color = when (priority.ordinal) {
                1 -> MaterialColor.YELLOW_500
                2 -> MaterialColor.ORANGE_800
                3 -> MaterialColor.RED_500
                else -> MaterialColor.BLUE_A400
            }
            // showCallFilter drives both the accessory and the subheader flag of the unattended
            // section.
            val action = mapToInbox.sectionMapper.createSubheaderAccessory(unnreadSubHeaderId, showCallFilter)
            var viewModelList = ReadOnlyViewModelList(SubheaderViewModel(unnreadSubHeaderId, title, showCallFilter, count, color, action), this)
            viewModelList

        }
        // The read section always uses GRAY_500 and takes markAllRead for its subheader flag and
        // its accessory.
        val readItems = items.filter { !it.isUnattended }
        val readSubHeaderId = SubheaderId.READ
        val readTitle = mapToInbox.sectionMapper.inboxResources.resources.getString(R.string.subheader_inbox_read)
        val readCount = readItems.size.toString()
        val readAction = mapToInbox.sectionMapper.createSubheaderAccessory(readSubHeaderId, markAllRead)
        val attendedSection = ReadOnlyViewModelList(
                SubheaderViewModel(readSubHeaderId, readTitle, markAllRead, readCount, MaterialColor.GRAY_500, readAction),
                readItems)
        // Unattended section first, then read section; both subheaders are built even when their
        // lists are empty, with a count of "0".
        listToDisplay = unAttendedSection + attendedSection

        val isNormal = inboxType == InboxType.NORMAL
        // && binds tighter than ||, so the ribbon is added when hideRibbon is false and either
        // showHeader is set or a filter is on for a NORMAL inbox; e.g. showHeader false with a
        // filter on an ADHOC inbox adds none.
        if (!hideRibbon && (showHeader || filterSettings.isFilterEnabled && isNormal)) {
            val inboxAction: InboxAction
            val emptyStateMessage: String
            val icon: Drawable
            val filterTitle: String
            val inboxFilterAction: InboxAction
            // Filtered branch: filter-on icon, a title formatted with filterType,
            // ClearSearchAction and FilterOnAction; any other case reaching here gets the
            // filter-off icon, an empty title, NoOpAction and FilterOffAction. Both drawables are
            // asserted non-null with `!!`.
            if (filterSettings.isFilterEnabled && isNormal) {
                icon = ContextCompat.getDrawable(mapToInbox.resources.context, R.drawable.ic_filter_on)!!
                filterTitle = mapToInbox.resources.resources.getString(R.string.directory_ribbon_title_filtered_by, filterType)
                inboxFilterAction = ClearSearchAction
                inboxAction = FilterOnAction
                emptyStateMessage = mapToInbox.resources.resources.getString(R.string.directory_ribbon_title_filter_enabled)
            } else {
                icon = ContextCompat.getDrawable(mapToInbox.resources.context, R.drawable.ic_filter_off)!!
                filterTitle = ""
                inboxFilterAction = NoOpAction
                inboxAction = FilterOffAction
                emptyStateMessage = mapToInbox.resources.resources.getString(R.string.directory_ribbon_title_filter_disabled)

            }

            // The edit action shows only on a NORMAL inbox with filterEnabled; filterEnabled is
            // also passed to the model on its own.
            val showEditAction = isNormal && filterEnabled
            val model = InboxSearchViewModel(
                    filterTitle,
                    icon,
                    inboxAction,
                    filterEnabled,
                    inboxFilterAction,
                    showEditAction,
                    isNormal,
                    emptyStateMessage,
                    EditInboxAction(inboxType),
                    true,
                    SearchInboxAction(null, true)
            )
            // The ribbon goes at index 0, ahead of both section subheaders.
            listToDisplay = listOf(model) + listToDisplay

        }


        // emptyMessage is returned even when a ribbon was added, since it depends only on the
        // items.
        return InboxViewModel(emptyMessage, listToDisplay)
    }

}
