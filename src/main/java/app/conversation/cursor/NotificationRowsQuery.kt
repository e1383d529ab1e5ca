/*
 * Runs one SQL query for each conversation that is neither expired nor in the SPY role. For each,
 * it returns the conversation's alert, its latest unacknowledged incoming message and its latest
 * unread message, each only when newer than the conversation's last dismissed notification. The
 * local user's bare jid is bound to the single parameter so that only their read receipts count.
 * Rows are read through the store's own row reader in int_id order and returned as a list.
 */
package app.conversation.cursor

import java.util.concurrent.Callable

/**
 * Implemented as a Callable so it can be wrapped in Single.fromCallable and run again for each
 * reload.
 */
internal class NotificationRowsQuery(private val store: ConversationStore) : Callable<List<ConversationStore.Row>> {
    /**
     * Unread means the conversation's latest incoming, delivery-timeout or response-timeout system
     * message for which the local contact has no read receipt, or only receipts with status 0.
     * Unacknowledged means the latest incoming message whose acknowledgement row has acknowledged
     * = 0.
     */
    override fun call(): List<ConversationStore.Row> {
        // The dismissed subquery takes, per conversation, the latest message or alert with
        // notification_dismissed set. With SQLite bare columns next to MAX, _id and date come from
        // that latest row, and HAVING MAX(date) drops groups whose maximum is zero or null. That
        // date is the cutoff every alert and message must pass, and IFNULL(..., 0) lets everything
        // through when nothing was dismissed. required_alert_data is joined without the cutoff, so
        // priority is still present when the alert itself is filtered out.
        val cursor = store.databaseHelper.rawQuery(
                """
SELECT conversations._id,
       conversations.int_id,
       conversations.conversation_type,
       conversations.name,
       conversations.affiliation,
       conversations.patient,
       alerts._id AS alert_id,
       alerts.date,
       alerts.event,
       required_alert_data.priority,
       alerts.status,
       alerts.broadcast_type,
       unacknowledged_message._id AS unacknowledged_message_id,
       unacknowledged_message.received_date AS unacknowledged_message_received_date,
       unacknowledged_message_contact.full_name AS unacknowledged_message_contact_full_name,
       unacknowledged_message_contact._id AS unacknowledged_message_contact_jid,
       unread_message._id AS unread_message_id,
       unread_message.received_date AS unread_message_received_date,
       unread_message.message_type AS unread_message_message_type,
       unread_message.priority AS unread_message_priority,
       unread_message_contact.full_name AS unread_message_contact_full_name,
       unread_message_contact._id AS unread_message_contact_jid,
       unread_message.call_from AS unread_message_call_from,
       conversation_context.location AS location
FROM conversations
LEFT JOIN ( 
SELECT *
FROM (
        SELECT m._id            AS _id,
               m.conversation  AS conversation,
               m.received_date AS date
        FROM messages AS m
        WHERE m.notification_dismissed
        UNION ALL
        SELECT a._id                AS _id,
               c._id AS conversation,
               a.date      AS date
        FROM alerts AS a
        LEFT JOIN conversations AS c
        WHERE a.notification_dismissed
     )
GROUP BY conversation
HAVING MAX(date)
 ) AS dismissed ON conversations._id = dismissed.conversation
LEFT JOIN alerts AS required_alert_data ON conversations.alert = required_alert_data._id
LEFT JOIN alerts ON conversations.alert = alerts._id AND alerts.date > IFNULL(dismissed.date, 0)
LEFT JOIN (
             SELECT messages._id AS _id,
                    messages.conversation
             FROM acknowledgements
             LEFT JOIN messages ON acknowledgements.message = messages._id
             LEFT JOIN ( 
SELECT *
FROM (
        SELECT m._id            AS _id,
               m.conversation  AS conversation,
               m.received_date AS date
        FROM messages AS m
        WHERE m.notification_dismissed
        UNION ALL
        SELECT a._id                AS _id,
               c._id AS conversation,
               a.date      AS date
        FROM alerts AS a
        LEFT JOIN conversations AS c
        WHERE a.notification_dismissed
     )
GROUP BY conversation
HAVING MAX(date)
 ) AS dismissed ON dismissed.conversation = messages.conversation
             WHERE messages.message_type LIKE 'INCOMING%'
               AND messages.received_date > IFNULL(dismissed.date, 0)
               AND acknowledgements.acknowledged = 0
             GROUP BY messages.conversation
             HAVING MAX(messages.received_date)
          ) AS unacknowledged_message_id ON unacknowledged_message_id.conversation = conversations._id
LEFT JOIN messages AS unacknowledged_message ON unacknowledged_message_id._id = unacknowledged_message._id
LEFT JOIN contacts AS unacknowledged_message_contact ON unacknowledged_message.[from] = unacknowledged_message_contact._id
LEFT JOIN (
             
SELECT m._id          AS _id,
       m.conversation AS conversation
FROM ( 
SELECT m.*
FROM (
SELECT m.*
FROM messages AS m
WHERE m.message_type LIKE 'INCOMING%'
OR m.message_type LIKE 'SYSTEM_DELIVERY%'
OR m.message_type LIKE 'SYSTEM_RESPONSE%'
GROUP BY m.conversation
HAVING MAX(m.received_date)
) AS m
LEFT JOIN (
            SELECT
              mr.message_uuid AS message_uuid,
              rr.status AS status
            FROM message_recipient AS mr
              LEFT JOIN read_receipt AS rr ON rr.message_recipient_id = mr._id
            WHERE mr.contact_jid = ?
          ) AS rr ON rr.message_uuid = m.uuid
GROUP BY m._id
HAVING MAX(rr.status) = 0 OR MAX(rr.status) IS NULL
 ) AS m
LEFT JOIN ( 
SELECT *
FROM (
        SELECT m._id            AS _id,
               m.conversation  AS conversation,
               m.received_date AS date
        FROM messages AS m
        WHERE m.notification_dismissed
        UNION ALL
        SELECT a._id                AS _id,
               c._id AS conversation,
               a.date      AS date
        FROM alerts AS a
        LEFT JOIN conversations AS c
        WHERE a.notification_dismissed
     )
GROUP BY conversation
HAVING MAX(date)
 ) AS dismissed ON m.conversation = dismissed.conversation
WHERE m.received_date > IFNULL(dismissed.date, 0)
GROUP BY m.conversation
HAVING MAX(m.received_date)

          ) AS unread_message_id ON unread_message_id.conversation = conversations._id
LEFT JOIN messages AS unread_message ON unread_message_id._id = unread_message._id
LEFT JOIN contacts AS unread_message_contact ON unread_message.[from] = unread_message_contact._id
LEFT JOIN conversation_context ON conversations._id = conversation_context.conversation_Id
WHERE NOT conversations.expired and conversations.role <> 'SPY'
ORDER BY conversations.int_id
""", store.localContactService.bareJid)
        val result = ArrayList<ConversationStore.Row>()
        // use closes the cursor even if readRow throws, and the exception then passes on to the
        // caller.
        cursor.use {
            while (cursor.moveToNext()) {
                // Rows keep the cursor's int_id order.
                result.add(store.readRow(cursor))
            }
        }
        return result
    }
}
