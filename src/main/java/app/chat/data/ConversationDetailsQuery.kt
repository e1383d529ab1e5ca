/*
 * Loads the title data for one conversation: its name, type and call-log-only flag, the linked
 * alert's event and broadcast type, and the name and jid of the sender of its newest incoming
 * message. Only the first cursor row is read. An unknown conversation id yields a placeholder row
 * of MUC type with an empty name, no alert or sender, and the flag false.
 */
package app.chat.data

import app.alerts.Conversation
import app.alerts.Conversation.ConversationType
import app.device.cursor.getBoolean
import app.device.cursor.getStringOrNull
import app.util.orElseGet
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.core.Single

class ConversationDetailsQuery<T : Any>(private val sources: ChatDataSources,
                                        private val conversationId: String)
    : Supplier<Any> {
    override fun get(): Any {
        // The latest_incoming subquery takes, per conversation, the newest received_date among
        // messages whose type starts with INCOMING. It then joins back to messages on that date
        // and conversation to find the sender. If two incoming messages share that newest date,
        // the conversation gets two rows and only the first is used.
        sources.databaseHelper.rawQuery("""SELECT c._id AS _id, 
       c.name AS name,
       c.conversation_type AS type,
       c.call_log_only AS call_log_only,
       a.event AS alert_event,
       a.broadcast_type AS broadcast_type,
       latest_incoming.full_name AS latest_incoming_full_name,
       latest_incoming.jid AS latest_incoming_jid
FROM conversations AS c 
""" + "LEFT JOIN alerts AS a ON c.alert = a._id" + """
LEFT JOIN (SELECT contacts.full_name AS full_name,
                 contacts._id as jid,
                  messages.conversation AS conversation
           FROM messages
           LEFT JOIN contacts ON messages.[from] = contacts._id
           INNER JOIN (SELECT MAX(messages.received_date) AS received_date,
                              messages.conversation
                       FROM messages                       WHERE messages.message_type LIKE 'INCOMING%'
                       GROUP BY conversation) AS latest_incoming
                         ON latest_incoming.received_date = messages.received_date
                           AND latest_incoming.conversation = messages.conversation
                      ) AS latest_incoming ON latest_incoming.conversation = c._id
WHERE c._id = ? 
""", conversationId).use { cursor ->
            if (cursor.moveToNext()) {
                // A null name becomes an empty string through EmptyStringSupplier.
                val actualName = orElseGet(cursor.getStringOrNull("name"), EmptyStringSupplier)
                val typeName = cursor.getStringOrNull("type")
                // A null or unrecognised type name falls back to ONE_ON_ONE. valueOf is
                // case-sensitive, so a lowercase name such as 'muc' also falls back.
                var type: ConversationType? = null
                if (typeName != null) {
                    try {
                        type = ConversationType.valueOf(typeName)
                    } catch (ex: IllegalArgumentException) {
                        // use the default type below
                    }
                }
                if (type == null) {
                    type = ConversationType.ONE_ON_ONE
                }
                // The alert and sender columns stay null when the conversation has no alert or no
                // incoming message, because both are LEFT JOINs.
                val alertEvent = cursor.getStringOrNull("alert_event")
                val broadcastType = cursor.getStringOrNull("broadcast_type")
                val lastContactName = cursor.getStringOrNull("latest_incoming_full_name")
                val lastContactJid = cursor.getStringOrNull("latest_incoming_jid")
                val callLogOnly = cursor.getBoolean("call_log_only")
                return Single.just(TitleQueryRow(actualName,
                                                                             type,
                                                                             alertEvent,
                                                                             broadcastType,
                                                                             lastContactName,
                                                                             lastContactJid,
                                                                             callLogOnly))
            }
        }
        // Reached only when no row matches. This placeholder uses MUC, whereas a found row with a
        // missing type gets ONE_ON_ONE.
        return Single.just(TitleQueryRow("",
                                                                     ConversationType.MUC,
                                                                     null,
                                                                     null,
                                                                     null,
                                                                     null,
                                                                     false))
    }
}
