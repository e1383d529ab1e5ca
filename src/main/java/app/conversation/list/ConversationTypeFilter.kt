package app.conversation.list

import app.chat.multiselect.MultiSelectEvent
import app.alerts.Conversation.ConversationType
import io.reactivex.rxjava3.functions.Function

/**
 * Narrows the list to one-on-one and MUC conversations with no patient, then reapplies select-all
 * against the narrowed list.
 */
internal class ConversationTypeFilter(
    private val owner: InboxSelectionSync,
    private val selectionSyncEnabled: Boolean,
    private val selectionMode: MultiSelectEvent
) : Function<ConversationListStateSource.Data, ConversationListStateSource.Data> {
  override fun apply(
      listData: ConversationListStateSource.Data
  ): ConversationListStateSource.Data {
    val alertFilteredList =
        listData.conversationList.filter {
          // Rows of any other type, or any row with a patient set, are left out.
          listOf(ConversationType.ONE_ON_ONE, ConversationType.MUC).contains(it.conversationType) && it.patient == null
        }
    // Select all needs to be re-checked here as there may be extra conversation list items that are filtered out.
    if (selectionSyncEnabled && owner.isSelectAll(owner, selectionMode) && owner.hasSelectionCount(owner, alertFilteredList.size)) {
      // Replace the current selection with every filtered row
      owner.multiSelectItemList.pendingItems.clear()
      owner.multiSelectItemList.addItems(alertFilteredList)
    }
    // Occupants and title status are carried over unchanged; only the rows are filtered.
    return ConversationListStateSource.Data(alertFilteredList, listData.occupants, listData.titleStatus)
  }
}
