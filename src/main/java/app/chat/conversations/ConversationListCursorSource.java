/*
 * Builds one large SQLite query when constructed and runs it each time a cursor is requested; the
 * query returns one row per conversation for a conversation list. The constructor first writes an
 * unread-message subquery, then formats it into the single %s slot of the main statement. That
 * statement left-joins each conversation to its context, alert, contacts and several
 * per-conversation message subqueries: latest message, latest non-call message, latest call,
 * unacknowledged, failed and unread. openCursor executes the stored text and binds the bare JID
 * from the contact service to the statement's only ? placeholder. Both fields that openCursor
 * reads are final, so the text never changes after construction.
 */
package app.chat.conversations;

import android.database.Cursor;

import app.alerts.DatabaseHelper;
import app.contact.cache.LocalContactService;
import app.conversation.list.ConversationListUtil;
import app.conversation.list.CursorSource;

/**
 * Only conversations that are not expired, are active and whose role is not 'SPY' are returned.
 * Because role <> 'SPY' is not true when role is NULL, conversations with no role are dropped as
 * well. Results are ordered by the alert priority column descending, then by the derived time
 * descending. SQLite treats NULL as smaller than any value, so conversations with no linked alert,
 * and therefore a NULL priority, come after those that have one.
 */
public class ConversationListCursorSource implements CursorSource {

    /**
     * Helper whose rawQuery runs the statement; nothing but openCursor uses it.
     */
    public final DatabaseHelper database;
    /**
     * Supplies the value bound to ?. getBareJid is called on every openCursor call rather than
     * once here, so the bound JID is whatever it returns at open time.
     */
    public final LocalContactService queryArgs;
    /**
     * Full statement text, fixed at construction. body is the preview message's body when
     * non-empty, else the alert body, else ''; a NULL body also fails the != '' test and falls
     * through. time is that message's received_date, else the conversation's created_date when
     * nonzero, else alerts.date, cast to INTEGER. For example, received_date 0 and created_date
     * 1700 give time 1700 whatever the alert date is. The preview message comes from a subquery
     * that drops PRESENCE_JOINED and PRESENCE_LEFT rows and groups the rest by conversation.
     */
    public final String sql;

    /**
     * isUnattended is 1 when the conversation has an unacknowledged, failed or unread message
     * body. It is also 1 for a latest message that is a received voicemail with a body, a
     * HIGH-priority alert on a 'MASS ALERT' conversation, or an alert in NO_RESPONSE; otherwise it
     * is 0. The one_on_one join matches only when a conversation's _id equals a contact's _id,
     * giving one_on_one_name and recipient_jid. The contacts join uses the preview message's
     * sender for contact_fn and jid. The column from is written [from] because FROM is an SQL
     * keyword, and SQLite accepts square brackets as identifier quotes.
     */
    public ConversationListCursorSource(ConversationListUtil conversationListUtil, DatabaseHelper database,
                                        LocalContactService localContactService) {
        this.database = database;
        this.queryArgs = localContactService;
        // Unread candidates are received messages (INCOMING*, SYSTEM_DELIVERY*, SYSTEM_RESPONSE*)
        // grouped by conversation. Each is left-joined to read receipts restricted to recipient
        // rows whose contact_jid equals the bound ?. A message is kept when its highest such
        // status is 0 or when it has none: statuses {0} or no receipt rows keep it, while {0, 2}
        // drop it. The outer query joins the surviving _id back to messages and contacts for type,
        // body, priority and sender. Its single % wildcards stay as written because this text is a
        // String.format argument, not the format itself.
        String unreadMessagesSql =
                "\n" +
                        "SELECT m.*\n" +
                        "FROM (\n" +
                        "SELECT m.*\n" +
                        "FROM messages AS m\n" +
                        "WHERE m.message_type LIKE 'INCOMING%'\n" +
                        "OR m.message_type LIKE 'SYSTEM_DELIVERY%'\n" +
                        "OR m.message_type LIKE 'SYSTEM_RESPONSE%'\n" +
                        "GROUP BY m.conversation\n" +
                        "HAVING MAX(m.received_date)\n" +
                        ") AS m\n" +
                        "LEFT JOIN (\n" +
                        "            SELECT\n" +
                        "              mr.message_uuid AS message_uuid,\n" +
                        "              rr.status AS status\n" +
                        "            FROM message_recipient AS mr\n" +
                        "              LEFT JOIN read_receipt AS rr ON rr.message_recipient_id = mr._id\n" +
                        "            WHERE mr.contact_jid = ?\n" +
                        "          ) AS rr ON rr.message_uuid = m.uuid\n" +
                        "GROUP BY m._id\n" +
                        "HAVING MAX(rr.status) = 0 OR MAX(rr.status) IS NULL\n";
        // This literal is the format string, so each LIKE wildcard is written %% and comes out as
        // one %, and %s receives the unread subquery. latest_message, latest_non_call_message and
        // latest_call_log_message share one pattern. An inner GROUP BY conversation finds the
        // largest received_date among the chosen types, and messages is joined back on that date
        // and conversation for the other columns. The unacknowledged subquery keeps INCOMING
        // messages whose acknowledgement has acknowledged = 0. The failed subquery keeps messages
        // whose sending_state or media_sending_state is 'FAILED'. Each of these two yields an _id
        // that is joined back to messages and contacts.
        this.sql = String.format(
                "SELECT conversations._id,\n" +
                        "       conversations.conversation_type,\n" +
                        "       conversations.name,\n" +
                        "       conversations.patient,\n" +
                        "       conversations.role,\n" +
                        "       conversations.affiliation,\n" +
                        "       conversations.call_log_only,\n" +
                        "       one_on_one.full_name AS one_on_one_name,\n" +
                        "       one_on_one._id AS recipient_jid,\n" +
                        "       alerts.event AS alert_event,\n" +
                        "       alerts.priority AS priority,\n" +
                        "       alerts.status AS alert_status,\n" +
                        "       alerts.accepted_by AS accepted_by,\n" +
                        "       alerts.mcr_alert AS mcr_alert,\n" +
                        "       alerts.none_alert AS none_alert,\n" +
                        "       alerts.broadcast_type AS broadcast_type,\n" +
                        "       contacts.full_name AS contact_fn,\n" +
                        "       contacts._id AS jid,\n" +
                        "       CASE\n" +
                        "         WHEN messages.body != '' THEN messages.body\n" +
                        "         WHEN alerts.body != '' THEN alerts.body\n" +
                        "         ELSE '' END AS body,\n" +
                        "       CAST(CASE\n" +
                        "         WHEN messages.received_date != 0\n" +
                        "           THEN messages.received_date\n" +
                        "         WHEN conversations.created_date != 0\n" +
                        "           THEN conversations.created_date\n" +
                        "           ELSE alerts.date END AS INTEGER) AS time,\n" +
                        "       unacknowledged_message.message_type AS unacknowledged_message_type,\n" +
                        "       unacknowledged_message.body AS unacknowledged_message_body,\n" +
                        "       unacknowledged_message_contact.full_name AS unacknowledged_message_full_name,\n" +
                        "       unacknowledged_message_contact.post_nominal AS unacknowledged_message_from_user_post_nominal,\n" +
                        "       failed_message.message_type AS failed_message_type,\n" +
                        "       failed_message.body AS failed_message_body,\n" +
                        "       unread_message.message_type AS unread_message_type,\n" +
                        "       unread_message.body AS unread_message_body,\n" +
                        "       unread_message.priority AS unread_message_priority,\n" +
                        "       unread_message_contact._id AS unread_message_jid,\n" +
                        "       unread_message_contact.full_name AS unread_message_full_name,\n" +
                        "       unread_message_contact.post_nominal AS unread_message_from_user_post_nominal,\n" +
                        "       latest_message.message_type AS latest_message_message_type,\n" +
                        "       latest_message.body AS latest_message_body,\n" +
                        "       latest_message.priority AS latest_message_priority,\n" +
                        "       latest_message.full_name AS latest_message_full_name,\n" +
                        "       latest_message.jid AS latest_message_jid,\n" +
                        "       latest_message.post_nominal AS latest_message_from_user_post_nominal,\n" +
                        "       latest_message.status AS latest_message_status,\n" +
                        "       latest_message.presence AS latest_message_presence,\n" +
                        "       latest_message.message_uuid AS latest_message_uuid,\n" +
                        "       latest_message.call_from AS latest_message_call_from,\n" +
                        "       latest_message.call_log_type AS latest_message_call_log_type,\n" +
                        "       latest_message.voicemail_id AS latest_message_voicemail_id,\n" +
                        "       latest_non_call_message.message_type AS latest_non_call_message_message_type,\n" +
                        "       latest_non_call_message.body AS latest_non_call_message_body,\n" +
                        "       latest_non_call_message.full_name AS latest_non_call_message_full_name,\n" +
                        "       latest_non_call_message.jid AS latest_non_call_message_jid,\n" +
                        "       latest_non_call_message.post_nominal AS latest_non_call_from_user_post_nominal,\n" +
                        "       latest_call_log_message.call_to_jid AS latest_call_log_message_call_to_jid,\n" +
                        "       latest_call_log_message.call_to_name AS latest_call_log_message_call_to_name,\n" +
                        "       latest_call_log_message.call_from_jid AS latest_call_log_message_call_from_jid,\n" +
                        "       latest_call_log_message.call_from_name AS latest_call_log_message_call_from_name,\n" +
                        "       conversation_context.patient_name,\n" +
                        "       conversation_context.room_number,\n" +
                        "       conversation_context.location,\n" +
                        "       CASE\n" +
                        "            WHEN unacknowledged_message.body IS NOT NULL THEN 1\n" +
                        "            WHEN failed_message.body IS NOT NULL THEN 1\n" +
                        "            WHEN unread_message.body IS NOT NULL THEN 1\n" +
                        "            WHEN latest_message.message_type IN ('INCOMING_VOICEMAIL', 'INCOMING_GROUP_VOICEMAIL') AND\n" +
                        "                 latest_message.status = 'RECEIVED' AND latest_message.body IS NOT NULL THEN 1\n" +
                        "            WHEN alerts.priority = 'HIGH' AND conversations.conversation_type = 'MASS ALERT' THEN 1\n" +
                        "            WHEN alerts.status = 'NO_RESPONSE' THEN 1\n" +
                        "            ELSE 0\n" +
                        "        END AS isUnattended\n" +
                        "FROM conversations\n" +
                        "LEFT JOIN conversation_context ON conversation_context.conversation_Id = conversations._id\n" +
                        "LEFT JOIN alerts ON conversations.alert = alerts._id\n" +
                        "LEFT JOIN (SELECT contacts.full_name AS full_name,\n" +
                        "                  contacts.post_nominal,\n" +
                        "                  contacts._id AS jid,\n" +
                        "                  contacts.presence AS presence,\n" +
                        "                  messages.body AS body,\n" +
                        "                  messages.conversation AS conversation,\n" +
                        "                  messages.message_type AS message_type,\n" +
                        "                  messages.priority AS priority,\n" +
                        "                  messages.uuid AS message_uuid,\n" +
                        "                  messages.call_from AS call_from,\n" +
                        "                  messages.call_log_type AS call_log_type,\n" +
                        "                  messages.voicemail_id AS voicemail_id,\n" +
                        "                  received_receipt.status AS status\n" +
                        "           FROM messages\n" +
                        "           LEFT JOIN (SELECT CASE WHEN read_receipt.status = 0  OR NULL THEN 0 ELSE read_receipt.status END AS status,\n" +
                        "                       messages.uuid AS uuid\n" +
                        "                       FROM messages\n" +
                        "                       LEFT JOIN message_recipient ON message_recipient.message_uuid = messages.uuid\n" +
                        "                       LEFT JOIN read_receipt ON message_recipient._id = read_receipt.message_recipient_id\n" +
                        "                       GROUP BY messages.uuid HAVING read_receipt.status NOT IN ('DISPLAYED','ACKNOWLEDGED','PLAYED', 'DELETED')) AS received_receipt ON received_receipt.uuid=messages.uuid\n" +
                        "           LEFT JOIN contacts ON messages.[from] = contacts._id\n" +
                        "           INNER JOIN (SELECT MAX(messages.received_date) AS received_date,\n" +
                        "                              messages.conversation\n" +
                        "                       FROM messages" +
                        "                       WHERE messages.message_type LIKE 'INCOMING%%'\n" +
                        "                          OR messages.message_type LIKE 'OUTGOING%%'\n" +
                        "                          OR messages.message_type LIKE 'SYSTEM_INCOMING_CALL'\n" +
                        "                          OR messages.message_type LIKE 'SYSTEM_OUTGOING_CALL'\n" +
                        "                       GROUP BY conversation) AS latest_incoming\n" +
                        "                         ON latest_incoming.received_date = messages.received_date\n" +
                        "                           AND latest_incoming.conversation = messages.conversation\n" +
                        "                      ) AS latest_message ON latest_message.conversation = conversations._id\n" +
                        "LEFT JOIN (SELECT messages.body AS body,\n" +
                        "                  messages.[from] AS [from],\n" +
                        "                  messages.received_date AS received_date,\n" +
                        "                  messages.conversation AS conversation\n" +
                        "           FROM (SELECT messages.body,\n" +
                        "                        messages.[from],\n" +
                        "                        messages.received_date,\n" +
                        "                        messages.conversation\n" +
                        "                 FROM messages" +
                        "                 WHERE messages.message_type NOT IN ('PRESENCE_JOINED', 'PRESENCE_LEFT')" +
                        "                 ORDER BY messages.received_date) messages\n" +
                        "           GROUP BY conversation) AS messages ON messages.conversation = conversations._id\n" +
                        "LEFT JOIN (SELECT contacts.full_name AS full_name,\n" +
                        "                  contacts.post_nominal,\n" +
                        "                  contacts._id AS jid,\n" +
                        "                  messages.body AS body,\n" +
                        "                  messages.conversation AS conversation,\n" +
                        "                  messages.message_type AS message_type\n" +
                        "           FROM messages\n" +
                        "           LEFT JOIN contacts ON messages.[from] = contacts._id\n" +
                        "           INNER JOIN (SELECT MAX(messages.received_date) AS received_date,\n" +
                        "                              messages.conversation\n" +
                        "                       FROM messages" +
                        "                       WHERE messages.message_type NOT LIKE '%%CALL%%'\n" +
                        "                          AND messages.message_type NOT LIKE 'PRESENCE%%'\n" +
                        "                       GROUP BY conversation) AS latest_non_call_incoming\n" +
                        "                         ON latest_non_call_incoming.received_date = messages.received_date\n" +
                        "                           AND latest_non_call_incoming.conversation = messages.conversation\n" +
                        "                      ) AS latest_non_call_message ON latest_non_call_message.conversation = conversations._id\n" +
                        "LEFT JOIN (SELECT messages.call_to AS call_to_jid,\n" +
                        "                  messages.call_to_name AS call_to_name,\n" +
                        "                  messages.call_from AS call_from_jid,\n" +
                        "                  messages.call_from_name AS call_from_name,\n" +
                        "                  messages.conversation AS conversation,\n" +
                        "                  messages.message_type AS message_type\n" +
                        "           FROM messages\n" +
                        "           INNER JOIN (SELECT MAX(messages.received_date) AS received_date,\n" +
                        "                              messages.conversation\n" +
                        "                       FROM messages" +
                        "                       WHERE messages.message_type LIKE '%%CALL%%' AND messages.message_type NOT LIKE 'PRESENCE%%'\n" +
                        "                       GROUP BY messages.conversation) AS latest_call_log\n" +
                        "                         ON latest_call_log.received_date = messages.received_date\n" +
                        "                           AND latest_call_log.conversation = messages.conversation\n" +
                        "                      ) AS latest_call_log_message ON latest_call_log_message.conversation = conversations._id\n" +
                        "LEFT JOIN (\n" +
                        "             SELECT messages._id AS _id,\n" +
                        "                    messages.conversation\n" +
                        "             FROM acknowledgements" +
                        "             LEFT JOIN messages ON acknowledgements.message = messages._id\n" +
                        "             WHERE messages.message_type LIKE 'INCOMING%%'\n" +
                        "               AND acknowledgements.acknowledged = 0\n" +
                        "             GROUP BY messages.conversation\n" +
                        "             HAVING MAX(messages.received_date)\n" +
                        "          ) AS unacknowledged_message_id ON unacknowledged_message_id.conversation = conversations._id\n" +
                        "LEFT JOIN messages AS unacknowledged_message ON unacknowledged_message_id._id = unacknowledged_message._id\n" +
                        "LEFT JOIN contacts AS unacknowledged_message_contact ON unacknowledged_message.[from] = unacknowledged_message_contact._id\n" +
                        "LEFT JOIN (\n" +
                        "             %s\n" +
                        "          ) AS unread_message_id ON unread_message_id.conversation = conversations._id\n" +
                        "LEFT JOIN messages AS unread_message ON unread_message_id._id = unread_message._id\n" +
                        "LEFT JOIN contacts AS unread_message_contact ON unread_message.[from] = unread_message_contact._id\n" +
                        "LEFT JOIN (\n" +
                        "             SELECT m._id AS _id,\n" +
                        "                    m.conversation AS conversation\n" +
                        "             FROM messages AS m\n" +
                        "             WHERE m.sending_state = 'FAILED' OR m.media_sending_state = 'FAILED'\n" +
                        "             GROUP BY m.conversation\n" +
                        "             HAVING MAX(m.received_date)\n" +
                        "          ) AS failed_message_id ON failed_message_id.conversation = conversations._id\n" +
                        "LEFT JOIN messages AS failed_message ON failed_message_id._id = failed_message._id\n" +
                        "LEFT JOIN contacts AS failed_message_contact ON failed_message.[from] = failed_message_contact._id\n" +
                        "LEFT JOIN contacts AS contacts ON messages.[from] = contacts._id\n" +
                        "LEFT JOIN contacts AS one_on_one ON conversations._id = one_on_one._id\n" +
                        "WHERE NOT conversations.expired AND conversations.is_active AND conversations.role <> 'SPY'\n" +
                        "ORDER BY priority DESC, time DESC\n",
                unreadMessagesSql.replaceAll("^(.+)$", "             $1"));
    }

    /**
     * Runs the query afresh on every call, so the rows reflect the tables at that moment. The
     * cursor is returned open, so the caller is responsible for closing it.
     */
    @Override
    public Cursor openCursor() {
        // getBareJid is called here on each open, and its result is bound to the statement's only
        // ? placeholder inside the unread subquery. That value therefore decides whose read
        // receipts count when the unread columns and isUnattended are computed.
        return this.database.rawQuery(sql, this.queryArgs.getBareJid());
    }
}
