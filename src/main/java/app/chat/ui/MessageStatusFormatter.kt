/*
 * Builds a message status line by joining the read-ack text, the receipt-state text and a relative
 * timestamp with ViewUtils.joinPairs.
 */
package app.chat.ui

import app.datetime.RelativeDateFormatter
import app.util2.ViewUtils
import app.receipt.ReadReceiptState
import app.receipt.StatusTextFormatter

internal class MessageStatusFormatter(
        private val cumulativeStatusResources : StatusTextFormatter,
        private val messageTimestampFormatter : RelativeDateFormatter
) {
    fun formatStatus(readAckText : String?, readReceiptState : ReadReceiptState,
            timestamp : org.threeten.bp.ZonedDateTime?) : String {
        // The timestamp is dropped when it is null and for RESENT messages, so those lines carry
        // no time part; any other timestamp goes through formatRelative.
        val timeFromMessage = timestamp
                ?.let {
                    if (readReceiptState != ReadReceiptState.RESENT) {
                        it
                    } else {
                        null
                    }
                }
                ?.let {
                    messageTimestampFormatter.formatRelative(it)
                }
        return cumulativeStatusResources.format(readReceiptState).let {
            ViewUtils.joinPairs(readAckText, " - " to it, ": " to timeFromMessage)
        }
    }

    /**
     * format is an alias of formatStatus with the same arguments.
     */
    fun format(readAckText : String?, readReceiptState : ReadReceiptState,
            timestamp : org.threeten.bp.ZonedDateTime?) : String = formatStatus(readAckText, readReceiptState, timestamp)
}
