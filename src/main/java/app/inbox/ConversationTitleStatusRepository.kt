/*
 * Reads each message that belongs to a conversation, along with that conversation's type,
 * affiliation and alert fields and a derived read status, and returns the rows ordered by
 * conversation id. The SQL does all joining and status derivation, and the Kotlin loop only turns
 * cursor columns into a Row, with enum parsing for most fields. The query must run off the main
 * thread, and the loader reaches it through ConversationTitleStatusCallable, which turns any
 * Exception into an empty list.
 */
package app.inbox

import androidx.annotation.WorkerThread
import app.alerts.Alert
import app.alerts.Conversation
import app.alerts.DatabaseHelper
import app.alerts.Message2
import app.calllog.CallLogTag
import app.chat.multiselect.ReadStatus
import app.content.rx.ContentChangeNotifier
import app.device.cursor.getInt
import app.device.cursor.getString
import app.device.cursor.safeToEnum
import app.device.cursor.toEnum
import app.log.Logger2
import javax.inject.Inject

/**
 * log is public because ConversationTitleStatusCallable reports query failures through it.
 */
class ConversationTitleStatusRepository @Inject constructor(val databaseHelper: DatabaseHelper,
                                                            val rxContentObservable: ContentChangeNotifier,
                                                            val log: Logger2){
    /**
     * Nullable fields come from LEFT JOINed columns or from safeToEnum, while conversationType and
     * affiliation are read with toEnum and are never null.
     */
    data class Row(val conversationId: String,
                   val messageType: Message2.MessageType?,
                   val from: String,
                   val conversationType: Conversation.ConversationType,
                   val affiliation: Conversation.Affiliation,
                   val callLogType: CallLogTag.CallType?,
                   val status: ReadStatus?,
                   val alertPriority: Alert.Priority?,
                   val alertStatus: Alert.ResponseStatus?)

    @WorkerThread
    fun queryConversationRows(): List<Row> {
        /**
         * The subquery gives each message uuid a READ or UNREAD status. Outgoing kinds and
         * completed incoming calls are READ, missed or declined incoming calls are UNREAD only at
         * receipt status 0, and ALERT messages stay UNREAD up to status 1. For example, an
         * INCOMING_MISSED_CALL with receipt status 2 yields READ, while an ALERT with status 1
         * yields UNREAD. A message dropped by the HAVING clause gets a NULL status through the
         * outer LEFT JOIN.
         */
        val cursor = databaseHelper.rawQuery("""
SELECT cv._id AS conversation_id,
       m.message_type AS message_type,
       m.[from] AS message_from,
       cv.conversation_type AS conversation_type,
       cv.affiliation AS affiliation,
       m.call_log_type AS call_log_type,
       received_receipt.status AS status,
       alerts.priority AS priority,
       alerts.status AS alert_status
FROM messages AS m
LEFT JOIN conversations AS cv ON m.conversation = cv._id
LEFT JOIN alerts ON cv.alert = alerts._id
LEFT JOIN (SELECT CASE 
WHEN m.message_type IN ('SYSTEM_INCOMING_CALL')  AND m.call_log_type IN ('COMPLETED') THEN 'READ'
WHEN m.message_type IN ('OUTGOING', 'OUTGOING_MISSED_CALL','OUTGOING_DECLINED_CALL','OUTGOING_VOICEMAIL','OUTGOING_PAGE') THEN 'READ'
WHEN m.message_type IN ('INCOMING_MISSED_CALL','INCOMING_DECLINED_CALL') AND read_receipt.status IN (0) THEN 'UNREAD'
WHEN m.message_type IN ('INCOMING_MISSED_CALL','INCOMING_DECLINED_CALL') AND read_receipt.status NOT IN (0) THEN 'READ'
WHEN read_receipt.status = 0  AND m.message_type NOT IN ('ALERT') THEN 'UNREAD'
WHEN read_receipt.status <= 1  AND m.message_type IN ('ALERT') THEN 'UNREAD'
WHEN read_receipt.status IS NULL THEN 'UNREAD'
ELSE 'READ'
END AS status,
 m.uuid AS uuid
            FROM messages AS m
            LEFT JOIN message_recipient ON message_recipient.message_uuid = m.uuid
            LEFT JOIN read_receipt ON message_recipient._id = read_receipt.message_recipient_id
            GROUP BY m.uuid HAVING read_receipt.status NOT IN ('DISPLAYED','ACKNOWLEDGED','PLAYED', 'DELETED')
) AS received_receipt ON received_receipt.uuid = m.uuid
            ORDER BY conversation_id""")
        val result = ArrayList<Row>()
        /**
         * use closes the cursor even when reading a row throws.
         */
        cursor.use { cursor ->
            while (cursor.moveToNext()) {

                // A message with no matching conversation has NULL conversation columns and is skipped.
                if (cursor.isNull(cursor.getColumnIndexOrThrow("conversation_type"))) continue
                val conversationId = cursor.getString("conversation_id", "")
                val messageType = cursor.safeToEnum<Message2.MessageType>("message_type")
                val from = cursor.getString("message_from", "")
                val conversationType = cursor.toEnum<Conversation.ConversationType>("conversation_type")
                val affiliation = cursor.toEnum<Conversation.Affiliation>("affiliation")
                val callLogType = cursor.safeToEnum<CallLogTag.CallType>("call_log_type")
                val readStatus = cursor.safeToEnum<ReadStatus>("status")
                // The alert priority is stored as the enum ordinal
                val priorityOrdinal = cursor.getInt("priority")
                // An ordinal outside the enum, such as -1 or values().size, gives a null priority
                // instead of aborting the whole query.
                val alertPriority = try {
                    Alert.Priority.values()[priorityOrdinal]
                } catch (e: IndexOutOfBoundsException) {
                    null
                }
                val alertStatus = cursor.safeToEnum<Alert.ResponseStatus>("alert_status")


                val conversationRow = Row(conversationId,
                                          messageType,
                                          from,
                                          conversationType,
                                          affiliation,
                                          callLogType,
                                          readStatus,
                                          alertPriority,
                                          alertStatus)
                // The list keeps the SQL order, so the rows of one conversation sit next to each
                // other.
                result.add(conversationRow)

            }
        }
        return result
    }
}
