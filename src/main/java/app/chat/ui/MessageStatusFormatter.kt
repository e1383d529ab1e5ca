package app.chat.ui

import app.datetime.RelativeDateFormatter
import app.util2.ViewUtils
import app.receipt.ReadReceiptState
import app.receipt.StatusTextFormatter

internal class MessageStatusFormatter(
        private val cumulativeStatusResources : StatusTextFormatter,
        private val messageTimestampFormatter : RelativeDateFormatter
) {
    /**
     * The timestamp is left out when the state is RESENT or when there is no sent time.
     */
    fun formatStatus(statusFromMessage : String?, cumulativeStatus : ReadReceiptState,
            sentTime : org.threeten.bp.ZonedDateTime?) : String {
        val timeFromMessage = sentTime
                ?.let {
                    if (cumulativeStatus != ReadReceiptState.RESENT) {
                        it
                    } else {
                        null
                    }
                }
                ?.let {
                    messageTimestampFormatter.formatRelative(it)
                }
        return cumulativeStatusResources.format(cumulativeStatus).let {
            // Null parts are assumed to be skipped, giving for example "status - Read: 5 min ago".
            ViewUtils.joinPairs(statusFromMessage, " - " to it, ": " to timeFromMessage)
        }
    }
}
