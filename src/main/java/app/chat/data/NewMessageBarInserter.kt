package app.chat.data

import app.alerts.Message2
import app.receipt.ReceiptStage
import io.reactivex.rxjava3.functions.Function

/**
 * Insert new message bar into chat conversation.
 */
internal class NewMessageBarInserter(private val state: ChatFragmentDependencies) :
        Function<MutableList<ConversationMessageRepository.MessageRow>, MutableList<ConversationMessageRepository.MessageRow>> {

    override fun apply(rows: MutableList<ConversationMessageRepository.MessageRow>): MutableList<ConversationMessageRepository.MessageRow> {
        // MAM and self-sent rows never decide where the bar goes.
        val candidateRows = rows
                .filterNot { it.type.isInformational }
                .filterNot { it.type.isOutgoing }

        if (candidateRows.isNotEmpty()) {
            // Newest row that is not marked as new
            val latest = candidateRows
                    .sortedWith(compareByDescending { it.receivedDate })
                    .firstOrNull { !it.hasNewMessage }

            // Without such a row, now or from an earlier load, there is no place for the bar
            val noPreviousMessage = latest == null && state.lastIncomingMessage == null

            // Non-null assertion is safe here because candidateRows is non-empty.
            val newestNonMAMMessage = candidateRows
                    .maxByOrNull { it.receivedDate }!!

            // Only show the new message line if the newest message was received before the last opening
            val receivedReceipts = newestNonMAMMessage.readReceipts.filter { it.status == ReceiptStage.RECEIVED }
            // Checks only the first RECEIVED receipt; no such receipt means no bar.
            val shouldInsertNewMessageBar = receivedReceipts.isNotEmpty() && state.lastOpened > receivedReceipts[0].timestamp

            if (!noPreviousMessage) {
                // Adds the bar once, plus one more time after a load-more page, tracked by
                // newMessageBarAfterLoadMore.
                if (!state.newMessageBarAdded || state.loadedMore && !state.newMessageBarAfterLoadMore) {
                    state.lastIncomingMessage = latest

                    // Insert the bar only if newer messages follow the latest seen one
                    if (latest != null && newestNonMAMMessage != latest && shouldInsertNewMessageBar) {
                        // One millisecond after the latest seen row, so the descending sort puts
                        // it right above it: received 1000 gives a bar at 1001.
                        state.newMessageBar = state.lastIncomingMessage?.copy(
                                receivedDate = state.lastIncomingMessage!!.receivedDate.plus(1),
                                type = Message2.MessageType.NEW_MESSAGE_BAR)
                        rows.add(state.newMessageBar!!)

                        // Sort latest new message first
                        if (rows.size > 1) {
                            rows.sortWith(compareByDescending { it.receivedDate })
                        }

                        state.newMessageBarAdded = true
                    }

                    if (state.loadedMore) {
                        state.newMessageBarAfterLoadMore = true
                    }
                }

                // Reloads produce fresh lists without the bar, so the stored bar is added back to
                // keep it visible.
                if (rows.none { it.type == Message2.MessageType.NEW_MESSAGE_BAR } && state.newMessageBar != null) {
                    rows.add(state.newMessageBar!!)

                    // Sort latest new message first
                    if (rows.size > 1) {
                        rows.sortWith(compareByDescending { it.receivedDate })
                    }
                }
            }
        }

        // Returns a copy, so callers never hold the list that was sorted in place.
        return rows.toList().toMutableList()
    }
}
