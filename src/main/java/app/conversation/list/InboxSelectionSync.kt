/*
 * Wraps the inbox's conversation list stream and, when asked to, keeps the multi-select tracker in
 * step with each emitted list. When the event is SELECT_ALL and the tracker's unique count equals
 * the list size, the selection is rebuilt from the current rows. Selected items whose id is gone
 * from the list are then dropped. isSelectAll and hasSelectionCount are also called by
 * ConversationTypeFilter, which repeats the select-all rebuild on its filtered list.
 */
package app.conversation.list

import app.call.ClockProvider
import app.chat.data.ConversationMessageRepository
import app.chat.multiselect.MultiSelectEvent
import app.chat.multiselect.SelectionTracker
import app.inbox.IntegerSubjectHolder
import app.inbox.MissedCallsFilter
import app.inbox.filter.list.RecentDurationTimer
import app.receipt.CumulativeStatusCalculator
import io.reactivex.rxjava3.core.Observable

class InboxSelectionSync(
    private val inboxQuery: ConversationListStateSource,
    val systemTimeService: ClockProvider,
    val chatFragmentModelRepository: ConversationMessageRepository,
    val cumulativeStatusCalculator: CumulativeStatusCalculator,
    val recentDurationManager: RecentDurationTimer,
    internal val multiSelectItemList: SelectionTracker,
    val attentionRequiredConversationCountMapper: MissedCallsFilter,
    val attentionRequiredCountPublisher: IntegerSubjectHolder
) {
  fun queryAndSyncSelection(
      syncSelection: Boolean,
      multiSelectEvent: MultiSelectEvent
  ): Observable<ConversationListStateSource.Data> {
    return if (syncSelection) {
      inboxQuery
          .observeConversationList()
          .map {
            val conversationList = it.conversationList
            // The rebuild needs both conditions. With 5 selected and 5 rows, the selection is
            // cleared and refilled with the current row objects. With 5 selected and 6 rows
            // nothing is replaced, and only the stale-id removal below runs.
            if (isSelectAll(this, multiSelectEvent) && hasSelectionCount(this, conversationList.size)) {
              // Replace the current selection with every loaded row
              multiSelectItemList.pendingItems.clear()
              multiSelectItemList.addItems(conversationList)
            }

            // Deselect items that are no longer in the list
            val rowIds = conversationList.map { it.id }
            // rowIds is a List, so each membership check scans every row id.
            multiSelectItemList.pendingItems.forEach { item ->
              if (item.id !in rowIds) {
                multiSelectItemList.removeItem(item)
              }
            }

            // A new Data is emitted with the same list, occupants and title status.
            ConversationListStateSource.Data(conversationList, it.occupants, it.titleStatus)
          }
    } else {
      // Without sync the source stream is returned as is, and the tracker is never touched.
      inboxQuery.observeConversationList()
    }
  }

  /**
   * True only for SELECT_ALL; the first argument plays no part in the result.
   */
  internal fun isSelectAll(selection: InboxSelectionSync, value: MultiSelectEvent) =
      value == MultiSelectEvent.SELECT_ALL

  /**
   * Compares the unique item count of the given instance's tracker with value.
   */
  internal fun hasSelectionCount(selection: InboxSelectionSync, value: Int) =
      selection.multiSelectItemList.countUniqueItems() == value
}
