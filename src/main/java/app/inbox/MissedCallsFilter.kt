/*
 * Picks out, in input order, the inbox query rows that should be shown as missed-call rows instead
 * of regular conversation rows. A row qualifies if it has an unacknowledged alert or a failed
 * message. It also qualifies if it has an unread message together with either a call log type
 * other than COMPLETED, or, outside one-on-one conversations, a non-empty missed or declined calls
 * list.
 */
package app.inbox

import app.alerts.Alert.ResponseStatus
import app.alerts.Conversation.ConversationType
import app.calllog.CallLogTag
import app.conversation.list.ConversationListQueryRow
import app.conversation.list.MissedDeclinedCallsList
import app.directory3.DirectoryStrings

/**
 * encapsulates the logic to decide when to display a Missed calls row rather than a regular
 * conversation row in the inbox
 */
class MissedCallsFilter(
    private val missedCallsList: MissedDeclinedCallsList,
    val resources: DirectoryStrings
) {
    /**
     * Returns the rows that should be treated as missed call rows
     */
    fun filterMissedCalls(items: List<ConversationListQueryRow>): List<ConversationListQueryRow> {
        val missedCallFlatItems = ArrayList<ConversationListQueryRow>()
        for (item in items) {
            val missedCallItem = item.run {
                val isUnacknowledgedAlert =
                    alertStatus == ResponseStatus.NO_RESPONSE || unacknowledgedMessageBody != null

                val hasUndialedCallLog =
                    latestMessageCallLogType != null &&
                        latestMessageCallLogType != CallLogTag.CallType.COMPLETED && unreadMessageBody != null
                // This check depends only on the shared missedCallsList and not on the row, so one
                // non-empty list makes every unread row that is not one-on-one qualify.
                val hasCallableListImmutable =
                    conversationType != ConversationType.ONE_ON_ONE && !missedCallsList.isEmpty()
                val hasUnreadMissedCall =
                    unreadMessageBody != null && (hasUndialedCallLog || hasCallableListImmutable)
                val hasDeliveryFailure = failedMessageBody != null
                return@run isUnacknowledgedAlert || hasUnreadMissedCall || hasDeliveryFailure
            }

            if (missedCallItem) missedCallFlatItems.add(item)
        }

        return missedCallFlatItems
    }

}
