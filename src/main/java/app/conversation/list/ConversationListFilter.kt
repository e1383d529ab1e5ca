/*
 * Narrows a combined conversation-list state to group chats linked to a patient and, when
 * clearOnMismatch is set and both store checks pass, replaces the store's selection with the
 * filtered rows. It runs as an RxJava mapping function over Data and changes the shared store's
 * multiSelectItemList as a side effect.
 */
package app.conversation.list

import app.alerts.Conversation
import app.chat.multiselect.MultiSelectEvent
import app.conversation.list.ConversationListStateSource.Data
import io.reactivex.rxjava3.functions.Function

internal class ConversationListFilter(
        val store: InboxSelectionSync,
        val clearOnMismatch: Boolean,
        val cacheKey: MultiSelectEvent
) : Function<Data, Data> {

	override fun apply(cld: Data): Data {

		// Only group chats that are linked to a patient are kept
		val filteredConversationList =
				cld.conversationList.filterTo(ArrayList()) {
					it.conversationType == Conversation.ConversationType.MUC && it.patient != null
				}

		when {
			clearOnMismatch && store.isSelectAll(store, cacheKey)
					&& store.hasSelectionCount(store, filteredConversationList.size) -> {

				// Pending items are cleared first, so the re-added rows replace the earlier
				// selection rather than extend it.
				store.multiSelectItemList.pendingItems.clear()
				store.multiSelectItemList.addItems(filteredConversationList)
			}
		}

		// Occupants and titleStatus pass through unchanged; only the conversation list is
		// narrowed.
		return Data(
				filteredConversationList,
				cld.occupants,
				cld.titleStatus)
	}
}
