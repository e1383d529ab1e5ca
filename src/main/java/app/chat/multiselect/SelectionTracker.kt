/*
 * Keeps the conversation-list rows a user has selected, in insertion order and unique by id. It
 * sorts them into groups with MultiSelectCalculator, loading each row's messages from
 * ConversationRepository. Every get or count call re-runs the filters and reloads messages, so
 * nothing is cached between calls.
 */
package app.chat.multiselect

import app.alerts.Conversation.ConversationType.COVERAGE_REQUEST
import app.alerts.Message2
import app.conversation.ConversationRepository
import app.conversation.list.ConversationListQueryRow
import java.util.concurrent.ConcurrentLinkedDeque

open class SelectionTracker(
	val multiSelectCalculator: MultiSelectCalculator,
	val conversationRepository: ConversationRepository,
) {
	var pendingItems = ConcurrentLinkedDeque<ConversationListQueryRow>()

	fun addItems(items: List<ConversationListQueryRow>) {
		// Duplicates are judged by id, so a newer copy of an already tracked row is ignored and
		// the old copy stays.
		items.forEach { if (!containsItem(it)) pendingItems.add(it) }
	}

	/** Drops every selected row. */
	fun clear() {
		pendingItems.clear()
	}

	fun addItem(item: ConversationListQueryRow) = addItems(listOf(item))

	fun removeItem(item: ConversationListQueryRow) {
		// Matches on id, so a different instance with the same id still removes the stored row.
		pendingItems.find { it.id == item.id }?.let { pendingItems.remove(it) }
	}

	fun getSelectable(): List<ConversationListQueryRow> {
		// Keeps rows whose alert is allowed but which are not selectable. The draft flag passed to
		// isAlertAllowed is whether the row is a coverage request, so coverage-request rows always
		// drop out here.
		return pendingItems
			.filter { it ->
				multiSelectCalculator.isAlertAllowed(
					it.alertAcceptedBy,
					it.role,
					it.conversationType,
					it.conversationType == COVERAGE_REQUEST,
					loadMessages(it.id)
				)
			}
			.filterNot {
				// Draft is fixed to false here and in getActionable.
				multiSelectCalculator.isSelectable(
					it.isMCR,
					it.alertAcceptedBy,
					it.role,
					it.isNoneTypeAlert,
					it.conversationType,
					false,
					it.conversationType == COVERAGE_REQUEST,
					it.affiliation,
					loadMessages(it.id)
				)
			}
	}

	private fun loadMessages(id: String): List<Message2> {
		// A missing conversation yields an empty list, which makes every message-based check
		// false.
		return conversationRepository.getConversation(id)?.let { conversationRepository.getMessages(it) } ?: emptyList()
	}

	/**
	 * Counts every tracked row; they are already unique by id.
	 */
	fun countUniqueItems() = pendingItems.asSequence().count()

	fun getActionable(): List<ConversationListQueryRow> {
		return pendingItems.filter {
			multiSelectCalculator.isSelectable(
				it.isMCR,
				it.alertAcceptedBy,
				it.role,
				it.isNoneTypeAlert,
				it.conversationType,
				false,
				it.conversationType == COVERAGE_REQUEST,
				it.affiliation,
				loadMessages(it.id)
			) }
	}

	/**
	 * Each count repeats the filtering, including one repository load per row for each filter
	 * pass.
	 */
	fun countSelectable(): Int = getSelectable().count()

	fun containsItem(item: ConversationListQueryRow): Boolean {
		return pendingItems.any { it.id == item.id }
	}

	fun countActionable(): Int = getActionable().count()
}
