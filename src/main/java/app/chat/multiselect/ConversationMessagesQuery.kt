/*
 * Runs one SQL read of a conversation's incoming messages and turns each result row into a Row.
 * Because it is a Callable, the query runs only when call() is invoked, on whatever thread invokes
 * it. The repository supplies only its databaseHelper. The SQL joins each message to its
 * conversation to get the conversation type, and to a grouped read-receipt subquery to get a read
 * status.
 */
package app.chat.multiselect

import app.chat.multiselect.ConversationMessagesRepository.Row
import app.device.cursor.getInt
import app.device.cursor.getLong
import app.device.cursor.getString
import app.device.cursor.getStringOrNull
import app.device.cursor.getUuid
import app.device.cursor.toEnum
import java.util.concurrent.Callable

/**
 * Holds one conversation id, and each call() runs the query again, so repeated calls see current
 * data.
 */
class ConversationMessagesQuery(
    val repository: ConversationMessagesRepository,
    val conversationId: String,
) :
    Callable<List<Row>> {

    override fun call(): List<Row> {
        // The subquery groups receipts per message uuid, labels each group 'UNREAD' or 'READ', and
        // keeps a group only if its receipt status is outside the listed values; a message with no
        // kept group gets a NULL status from the left join.
        val query = """
SELECT m._id AS _id,
       m.body AS body,
       m.received_date AS received_date,
       m.message_type AS message_type,
       m.uuid AS uuid,
       cv._id AS conversation_id,
       cv.conversation_type AS conversation_type,
       received_receipt.status AS status
FROM messages AS m
LEFT JOIN conversations AS cv ON m.conversation = cv._id
LEFT JOIN (SELECT CASE WHEN read_receipt.status = 0  OR NULL THEN 'UNREAD' ELSE 'READ' END AS status, m.uuid
 AS uuid
            FROM messages AS m
            LEFT JOIN message_recipient ON message_recipient.message_uuid = m.uuid
            LEFT JOIN read_receipt ON message_recipient._id = read_receipt.message_recipient_id
            GROUP BY m.uuid HAVING read_receipt.status NOT IN ('DISPLAYED','ACKNOWLEDGED',
            'PLAYED', 'DELETED')) AS received_receipt ON received_receipt.uuid = m.uuid
WHERE m.message_type IN ('INCOMING', 'INCOMING_MEDIA', 'INCOMING_MISSED_CALL', 'INCOMING_DECLINED_CALL',
'INCOMING_VOICEMAIL', 'INCOMING_PAGE', 'SYSTEM_INCOMING_CALL') AND m.conversation = ?
"""
        // The conversation id is bound to the single ? placeholder rather than spliced into the
        // SQL text.
        val cursor = repository.databaseHelper.rawQuery(query, conversationId)
        // use closes the cursor both when the list is returned and when reading a row throws.
        cursor.use {
            return mutableListOf<Row>().apply {
                // An empty result leaves the loop at once and returns an empty list.
                while (cursor.moveToNext()) {

                    add(
                            Row(
                                    id = cursor.getInt("_id"),
                                    body = cursor.getString("body", ""),
                                    received = cursor.getLong("received_date"),
                                    type = cursor.getStringOrNull("message_type").toEnum<app.alerts.Message2.MessageType>(),
                                    uuid = cursor.getUuid("uuid"),
                                    _id = cursor.getStringOrNull("_id"),
                                    conversation_type = cursor.getStringOrNull("conversation_type").toEnum<app.alerts.Conversation.ConversationType>(),
                                    status = cursor.getStringOrNull("status").toEnum<ReadStatus>(),

                                    ))
                }
            }
        }
    }
}
