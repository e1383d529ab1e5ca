/*
 * Turns the current row of a conversation cursor into an immutable Row snapshot. readRow reads
 * each column through ViewUtils helpers and substitutes defaults such as empty strings, Date(0),
 * -1 or 0. It then converts enum columns by name, or by ordinal for alert priority. An
 * unrecognized affiliation, response status or unread call priority becomes null, while an unknown
 * conversation type, message type or priority ordinal makes readRow throw
 * IllegalArgumentException. The cursor must already be positioned on a row before readRow is
 * called.
 */
package app.conversation.cursor

import app.alerts.Alert
import app.alerts.Alert.ResponseStatus
import app.alerts.Conversation
import app.alerts.DatabaseHelper
import app.alerts.Message2.MessageType
import app.contact.cache.LocalContactService
import app.content.rx.ContentChangeNotifier
import app.util2.ViewUtils
import app.util.orElseGet
import app.voice.call3.CallPriority
import android.database.Cursor
import java.util.Date

class ConversationStore(
    val databaseHelper: DatabaseHelper,
    val localContactService: LocalContactService,
    val rxContentObservable: ContentChangeNotifier
) {
    /**
     * Reads every column by name rather than index, so the query behind the cursor decides which
     * values are present; results are gathered in Row's parameter order and passed positionally.
     */
    fun readRow(cursor: Cursor): Row {
        // The caller's address wins; the contact jid is used when it is blank.
        val callFrom: String = ViewUtils.getColumnStringOrDefault(cursor, "unread_message_call_from", "")
        val unreadContactJid: String = if (callFrom.isBlank()) {
            ViewUtils.getColumnStringOrDefault(cursor, "unread_message_contact_jid", "")
        } else {
            callFrom
        }

        val conversationId = ViewUtils.getColumnStringOrDefault(cursor, "_id", "")
        // A missing int id becomes -1, the same sentinel used for alertId, while the message ids
        // below default to 0.
        val conversationIntId = ViewUtils.getIntOrDefault(cursor, "int_id", -1)
        // valueOf is not guarded here, so a stored name outside ConversationType throws
        // IllegalArgumentException out of readRow; only a missing value falls back to ONE_ON_ONE.
        val conversationType = Conversation.ConversationType.valueOf(
            ViewUtils.getColumnStringOrDefault(
                cursor, "conversation_type",
                Conversation.ConversationType.ONE_ON_ONE.toString()
            )
        )
        val conversationName = ViewUtils.getColumnStringOrDefault(cursor, "name", "")
        // Unlike conversationType, an unknown affiliation name is caught and stored as null, the
        // same result as a null column value.
        val affiliation = ViewUtils.getColumnString(cursor, "affiliation")?.let {
            try {
                Conversation.Affiliation.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        val patientName = ViewUtils.getColumnStringOrDefault(cursor, "patient", "")
        val alertId = ViewUtils.getIntOrDefault(cursor, "alert_id", -1)
        // Date(0), the epoch, stands in for a missing date here and in both message dates below.
        val date = ViewUtils.getDateByKey(cursor, "date", Date(0))
        val event = ViewUtils.getColumnStringOrDefault(cursor, "event", "")
        val priorityOrdinal = ViewUtils.getIntOrDefault(cursor, "priority", 0)
        // Priority is stored as an ordinal, so reordering the Alert.Priority constants changes
        // what stored rows mean. A missing column reads as 0, the first constant; -1 or any value
        // at or past values().size throws, and that error is rethrown as IllegalArgumentException.
        val priority = try {
            Alert.Priority.values()[priorityOrdinal]
        } catch (e: IndexOutOfBoundsException) {
            throw IllegalArgumentException("No enum value for '$priorityOrdinal'")
        }
        val status = ViewUtils.getColumnString(cursor, "status")?.let {
            try {
                ResponseStatus.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        val broadcastType = ViewUtils.getColumnStringOrDefault(cursor, "broadcast_type", "")
        val unacknowledgedMessageId = ViewUtils.getIntOrDefault(cursor, "unacknowledged_message_id", 0)
        val unacknowledgedMessageReceivedDate =
            ViewUtils.getDateByKey(cursor, "unacknowledged_message_received_date", Date(0))
        val unacknowledgedMessageContactFullName =
            ViewUtils.getColumnStringOrDefault(cursor, "unacknowledged_message_contact_full_name", "")
        val unacknowledgedMessageContactJid =
            ViewUtils.getColumnStringOrDefault(cursor, "unacknowledged_message_contact_jid", "")
        val unreadMessageId = ViewUtils.getIntOrDefault(cursor, "unread_message_id", 0)
        val unreadMessageReceivedDate = ViewUtils.getDateByKey(cursor, "unread_message_received_date", Date(0))
        val unreadMessageContactFullName =
            ViewUtils.getColumnStringOrDefault(cursor, "unread_message_contact_full_name", "")
        // Same unguarded valueOf as conversationType: a missing value yields NO_STATE, but an
        // unknown name throws.
        val unreadMessageType = MessageType.valueOf(
            ViewUtils.getColumnStringOrDefault(
                cursor, "unread_message_message_type",
                MessageType.NO_STATE.toString()
            )
        )
        val unreadPriority = ViewUtils.getColumnString(cursor, "unread_message_priority")?.let {
            try {
                CallPriority.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        // Location is the one column read through orElseGet, with NullSupplier as the fallback,
        // which is why Row.location is nullable.
        val location = orElseGet(ViewUtils.getColumnString(cursor, "location"), NullSupplier)

        return Row(
            conversationId,
            conversationIntId,
            conversationType,
            conversationName,
            affiliation,
            patientName,
            alertId,
            date,
            event,
            priority,
            status,
            broadcastType,
            unacknowledgedMessageId,
            unacknowledgedMessageReceivedDate,
            unacknowledgedMessageContactFullName,
            unacknowledgedMessageContactJid,
            unreadMessageId,
            unreadMessageReceivedDate,
            unreadMessageContactFullName,
            unreadContactJid,
            unreadMessageType,
            unreadPriority,
            location
        )
    }

    /**
     * Field order must match the positional arguments in readRow; many neighbouring fields share a
     * type (String, Int, Date), so swapping two would still compile and silently mix up values.
     */
    data class Row(
        val conversationId: String,
        val conversationIntId: Int,
        val conversationType: Conversation.ConversationType,
        val conversationName: String,
        val affiliation: Conversation.Affiliation?,
        val patient: String,
        val alertId: Int,
        val alertDate: Date,
        val alertEvent: String,
        val alertPriority: Alert.Priority,
        val alertStatus: ResponseStatus?,
        val broadcastType: String?,
        val unacknowledgedMessageId: Int,
        val unacknowledgedMessageReceivedDate: Date,
        val unacknowledgedMessageContactFullName: String,
        val unacknowledgedMessageContactJid: String,
        val unreadMessageId: Int,
        val unreadMessageReceivedDate: Date,
        val unreadMessageContactFullName: String,
        val unreadMessageContactJid: String,
        val unreadMessageMessageType: MessageType,
        val unreadMessagePriority: CallPriority?,
        val location: String?
    )
}
