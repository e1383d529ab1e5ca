/*
 * Loads the alert details shown for one conversation as an AlertModel. One SQL query joins the
 * conversation, its alert, the alert's latest ALERT message and named values from
 * alert_parameters. findAlertByConversation runs that query, reads the first row into an
 * AlertModel and closes the cursor. zipToMap pairs the response values with their display labels.
 */
package app.alert.service

import app.alert.AlertModel
import app.alerts.Alert
import app.alerts.Conversation
import app.alerts.DatabaseHelper
import app.content.rx.ContentChangeNotifier
import app.util.CursorHelper
import app.util.firstNonNull
import io.reactivex.rxjava3.core.Maybe
import java.util.regex.Pattern

class AlertLoader(
        val databaseHelper: DatabaseHelper,
        val contentObservable: ContentChangeNotifier) {

    /**
     * The subquery groups ALERT messages by conversation; joining back on both _id and
     * received_date keeps only the message row that holds the maximum date.
     */
    companion object {
        // Latest alert message of each conversation.
        private val collapsedQuery = Pattern.compile("^(.+)$")
                .matcher("""
                    SELECT m.*
                    FROM messages AS m
                    INNER JOIN (
                            SELECT m._id                AS _id,
                                   MAX(m.received_date) AS received_date
                            FROM messages AS m
                            WHERE m.message_type = 'ALERT'
                            GROUP BY m.conversation
                    ) AS m2 ON m._id = m2._id AND m.received_date = m2.received_date
                """.trimIndent() + "\n")
                .replaceAll("             $1")

        /**
         * Each alert_parameters value is read by its own correlated subquery on value_name, so a
         * missing parameter yields NULL. The flag columns select 1 only when a row with that name
         * exists. The multi-valued responseDisplay and responseValue are joined with ||| so they
         * fit in one column. The single ? placeholder is bound to conversations._id.
         */
        private val alertQuery = """
        SELECT conversations.expired AS expired,
               conversations.name AS name,
               conversations.affiliation AS affiliation,
               conversations.conversation_type AS conversation_type,
               alerts._id AS _id,
               alerts.body AS body,
               alerts.status AS status,
               alerts.date AS date,
               alerts.priority AS priority,
               alerts.multipleAccepts AS multipleAccepts,
               alerts.delayedResponses AS delayedResponses,
               (SELECT ap.value
                FROM alert_parameters AS ap
                WHERE ap.alert_id = alerts._id AND ap.value_name ='callbackNumber') AS callbackNumber,
               (SELECT 1
                FROM alert_parameters AS ap
                WHERE ap.alert_id = alerts._id AND ap.value_name='acceptAndCall') AS acceptAndCall,
               (SELECT 1
                FROM alert_parameters AS ap
                WHERE ap.alert_id = alerts._id AND ap.value_name='accept') AS accept,
               (SELECT 1
                FROM alert_parameters AS ap
                WHERE ap.alert_id = alerts._id AND ap.value_name='decline') AS decline,
                (SELECT group_concat(ap.value, "|||")
                FROM alert_parameters AS ap
                WHERE ap.alert_id = alerts._id AND ap.value_name ='responseDisplay') AS responseDisplay,
        		(SELECT group_concat(ap.value, "|||")
                FROM alert_parameters AS ap
                WHERE ap.alert_id = alerts._id AND ap.value_name ='responseValue') AS responseValue,
                (SELECT ap.value
                FROM alert_parameters AS ap
                WHERE ap.alert_id = alerts._id AND ap.value_name ='coverageId') AS coverageId,
                (SELECT ap.value
                FROM alert_parameters AS ap
                WHERE ap.alert_id = alerts._id AND ap.value_name ='startsAt') AS coverageStartTime,
                (SELECT ap.value
                FROM alert_parameters AS ap
                WHERE ap.alert_id = alerts._id AND ap.value_name ='endsAt') AS coverageEndTime,
                (SELECT ap.value
                FROM alert_parameters AS ap
                WHERE ap.alert_id = alerts._id AND ap.value_name ='requestee') AS coverageRequesteeJid,
                (SELECT ap.value
                FROM alert_parameters AS ap
                WHERE ap.alert_id = alerts._id AND ap.value_name ='requesteeName') AS coverageRequesteeName,
                (SELECT ap.value
                FROM alert_parameters AS ap
                WHERE ap.alert_id = alerts._id AND ap.value_name ='requester') AS coverageRequesterJid,
                (SELECT ap.value
                FROM alert_parameters AS ap
                WHERE ap.alert_id = alerts._id AND ap.value_name ='requesterName') AS coverageRequesterName,
                messages.uuid AS alert_message_uuid,
                conversations.patient AS patientJid
        FROM conversations
        INNER JOIN alerts ON alerts._id = conversations.alert
        INNER JOIN ( """.trimIndent() + collapsedQuery +
                " ) AS messages ON messages.conversation = conversations._id\nWHERE conversations._id = ?"
    }

    /**
     * Binds jid to the query's only placeholder and uses only the first row; no row gives
     * Maybe.empty(). Every column is copied into the model before use closes the cursor, so the
     * returned Maybe holds no cursor.
     */
    fun findAlertByConversation(jid: String): Maybe<AlertModel> {
        val cursor = databaseHelper.rawQuery(alertQuery, jid)
        return cursor.use { cursor ->
            if (cursor.moveToFirst()) {
                val cursorHelper = CursorHelper(cursor)
                // priority is stored as an ordinal: 0 selects the first Alert.Priority constant,
                // and a value outside the range throws. alert_message_uuid is asserted non-null.
                // The patientJid column only feeds a Boolean that is true when it is non-null.
                // responseValue "y|||n" and responseDisplay "Yes|||No" split into [y, n] and [Yes,
                // No] and become {y=Yes, n=No}.
                Maybe.just(AlertModel(
                        cursorHelper.getStringOrNull("callbackNumber").orEmpty().trim(),
                        cursorHelper.getBoolean("acceptAndCall"),
                        Conversation.ConversationType.valueOf(cursorHelper.getStringOrNull("conversation_type")),
                        Conversation.Affiliation.valueOf(cursorHelper.getStringOrNull("affiliation")),
                        cursorHelper.getStringOrNull("_id"),
                        cursorHelper.getStringOrNull("body"),
                        Alert.ResponseStatus.valueOf(cursorHelper.getStringOrNull("status")),
                        cursorHelper.getStringOrNull("name"),
                        Alert.Priority.values()[cursorHelper.getInt(cursorHelper.getColumnIndex("priority"))],
                        cursorHelper.getDate("date"),
                        cursorHelper.getBoolean("accept"),
                        cursorHelper.getBoolean("decline"),
                        cursorHelper.getBoolean("expired"),
                        cursorHelper.getUuid("alert_message_uuid")!!,
                        zipToMap(cursorHelper.getStringOrNull("responseValue")?.split("|||")
                                .firstNonNull(emptyList()),
                                cursorHelper.getStringOrNull("responseDisplay")?.split("|||")
                                        .firstNonNull(emptyList())),
                        cursorHelper.getBoolean("delayedResponses"),
                        cursorHelper.getBoolean("multipleAccepts"),
                        cursorHelper.getStringOrNull("patientJid") != null,
                        cursorHelper.getStringOrNull("coverageId"),
                        cursorHelper.getStringOrNull("coverageStartTime"),
                        cursorHelper.getStringOrNull("coverageEndTime"),
                        cursorHelper.getStringOrNull("coverageRequesteeJid"),
                        cursorHelper.getStringOrNull("coverageRequesteeName"),
                        cursorHelper.getStringOrNull("coverageRequesterJid"),
                        cursorHelper.getStringOrNull("coverageRequesterName")
                ))
            } else {
                Maybe.empty()
            }
        }
    }

    /**
     * Returns an empty map when either list is null or empty. Otherwise zip stops at the shorter
     * list, so keys [a, b, c] with values [x, y] give {a=x, b=y}, and a repeated key keeps its
     * last value.
     */
    fun zipToMap(keys: List<String>?, values: List<String>?): Map<String, String> {
        return if (keys.isNullOrEmpty() || values.isNullOrEmpty())
            emptyMap()
        else
            keys.zip(values).toMap()
    }
}
