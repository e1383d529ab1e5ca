/*
 * Reads one conversation's alert details from the local database with a single SQL query, and
 * turns database changes into a stream of change signals. watchConversation emits a placeholder
 * URI whenever the conversation row or the alert table changes, so a caller can react by calling
 * getAlertInfo again. getAlertInfo builds an AlertInfoRow from the first result row, or a default
 * row when there is none. The query joins the conversation to its alert, reads optional fields
 * from alert_parameters by value_name, and attaches the UUID of the conversation's latest ALERT
 * message.
 */
package app.chat.info2

import android.net.Uri
import app.alerts.Alert
import app.alerts.Conversation
import app.alerts.DatabaseHelper
import app.content.rx.ContentChangeNotifier
import app.util2.ViewUtils
import app.util.UriUtils
import com.syvario.uc.data.XMPPTable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.net.URI
import java.util.Date
import java.util.UUID
import java.util.regex.Pattern

class AlertInfoRepository(private val databaseHelper: DatabaseHelper, private val rxContentObservable: ContentChangeNotifier) {

    /**
     * Maps every change URI to UriUtils.anyUri, so downstream code learns only that something
     * changed, not which row changed.
     */
    object AnyUriMapper : Function<Uri, URI> {
        override fun apply(uri: Uri): URI {
            return UriUtils.anyUri
        }
    }

    fun watchConversation(conversationId: String): Flowable<URI> {
        // The conversation is watched by its own row URI, but alerts are watched by the whole
        // table URI, so an edit to any alert triggers an emission, not only an edit to this
        // conversation's alert.
        val uriIds = arrayOf<Uri>(
                XMPPTable.generateRowUri(Conversation::class.java, conversationId),
                XMPPTable.generateTableUriBuilder(Alert::class.java).build()
        )
        return rxContentObservable.observe(*uriIds)
                .map(AnyUriMapper)
    }

    /**
     * Gets information about an alert.
     */
    fun getAlertInfo(conversationId: String): Single<AlertInfoRow> {
        // Deferring makes the query run on each subscription rather than when getAlertInfo is
        // called, so subscribing again after a change reads fresh data.
        return Single.defer {
            // conversationId binds the single ? placeholder in alertInfoQuery. use closes the
            // cursor once the Single is built, after every value has already been read out of it
            // into the row.
            databaseHelper.rawQuery(alertInfoQuery, conversationId).use { cursor ->
                val columnIndexBody = cursor.getColumnIndex("body")
                val columnIndexStatus = cursor.getColumnIndex("status")
                val columnIndexDate = cursor.getColumnIndex("date")
                val columnIndexEffective = cursor.getColumnIndex("effective")
                val columnIndexCallbackNumber = cursor.getColumnIndex("callbackNumber")
                val columnIndexAcceptAndCall = cursor.getColumnIndex("acceptAndCall")
                val columnIndexAccept = cursor.getColumnIndex("accept")
                val columnIndexDecline = cursor.getColumnIndex("decline")
                val columnIndexMultipleAccepts = cursor.getColumnIndex("multipleAccepts")
                val columnIndexDelayedResponses = cursor.getColumnIndex("delayedResponses")
                val columnIndexAdditionalContent = cursor.getColumnIndex("additionalContent")
                val columnIndexGarvoRiaOneBed = cursor.getColumnIndex("garvoRiaOneBed")
                val columnIndexGarvoRiaOneUnit = cursor.getColumnIndex("garvoRiaOneUnit")
                val columnIndexGarvoRiaOneSiteId = cursor.getColumnIndex("garvoRiaOneSiteId")
                val columnIndexMessageUuid = cursor.getColumnIndex("alert_message_uuid")
                val columnPatientId = cursor.getColumnIndex("patient")
                // Only the first row is read. A conversation id that matches nothing yields no
                // row. A conversation with no alert still yields one row, with NULL alert columns,
                // because of the LEFT JOINs.
                if (cursor.moveToNext()) {
                    Single.just(AlertInfoRow(
                            accept = ViewUtils.getBooleanAt(cursor, columnIndexAccept),
                            acceptAndCall = ViewUtils.getBooleanAt(cursor, columnIndexAcceptAndCall),
                            additionalContent = cursor.getString(columnIndexAdditionalContent),
                            body = cursor.getString(columnIndexBody),
                            callbackNumber = cursor.getString(columnIndexCallbackNumber),
                            date = ViewUtils.getDateAt(cursor, columnIndexDate) ?: Date(0L),
                            decline = ViewUtils.getBooleanAt(cursor, columnIndexDecline),
                            multipleAccepts = ViewUtils.getBooleanAt(cursor, columnIndexMultipleAccepts),
                            delayedResponses = ViewUtils.getBooleanAt(cursor, columnIndexDelayedResponses),
                            effective = ViewUtils.getDateAt(cursor, columnIndexEffective),
                            patient = cursor.getString(columnPatientId),
                            status = cursor.getString(columnIndexStatus),

                            garvoRiaOneBed = cursor.getString(columnIndexGarvoRiaOneBed),
                            garvoRiaOneUnit = cursor.getString(columnIndexGarvoRiaOneUnit),
                            garvoRiaOneSiteId = cursor.getString(columnIndexGarvoRiaOneSiteId),
                            alertUuid = ViewUtils.getUuidAt(cursor, columnIndexMessageUuid)
                    ))
                } else {
                    // Default row for an unknown conversation: all flags are false, every string
                    // and the UUID are null, and both dates are Date(0L). A found row can instead
                    // give a null effective date.
                    Single.just(AlertInfoRow(false, false, null,
                            null, null, Date(0L), false,
                            false, false, Date(0L), null,
                            null, null, null, null, null))
                }
            }
        }
    }

    /**
     * Flat result of alertInfoQuery. date is non-null because the reader substitutes Date(0L) for
     * a missing value, while effective may be null.
     */
    data class AlertInfoRow(
            val accept: Boolean,
            val acceptAndCall: Boolean,
            val additionalContent: String?,
            val body: String?,
            val callbackNumber: String?,
            val date: Date,
            val decline: Boolean,
            val multipleAccepts: Boolean,
            val delayedResponses: Boolean,
            val effective: Date?,
            val patient: String?,
            val status: String?,
            val garvoRiaOneBed: String?,
            val garvoRiaOneUnit: String?,
            val garvoRiaOneSiteId: String?,
            val alertUuid: UUID?
    )

    companion object {

        /**
         * Builds the derived table of each conversation's newest ALERT message. The inner query
         * groups ALERT messages by conversation together with their MAX(received_date), and the
         * join back on both _id and received_date returns the full messages row.
         */
        private fun getMessagesSubquery(): String {
            val messageQuery = """SELECT m.*
FROM messages AS m
INNER JOIN (
        SELECT m._id                AS _id,
               MAX(m.received_date) AS received_date
        FROM messages AS m
        WHERE m.message_type = 'ALERT'
        GROUP BY m.conversation
) AS m2 ON m._id = m2._id AND m.received_date = m2.received_date
"""
            return Pattern.compile("^(.+)$")
                    .matcher(messageQuery)
                    .replaceAll("             $1")
        }
        private val messagesSubquery = getMessagesSubquery()
        /**
         * Takes one parameter, the conversation id. Flag columns such as accept select the
         * constant 1 when a matching alert_parameters row exists and NULL otherwise, while value
         * columns return ap.value. The aliases must match the names passed to getColumnIndex in
         * getAlertInfo, because a missing alias gives index -1.
         */
        val alertInfoQuery: String = """
SELECT conversations.expired AS expired,
       conversations.patient AS patient,
       alerts._id AS _id,
       alerts.body AS body,
       alerts.status AS status,
       alerts.date AS date,
       alerts.effective AS effective,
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
       (SELECT ap.value
        FROM alert_parameters AS ap
        WHERE ap.alert_id = alerts._id AND ap.value_name ='additionalContent') AS additionalContent,
       (SELECT ap.value
        FROM alert_parameters AS ap
        WHERE ap.alert_id = alerts._id AND ap.value_name ='airstripone.bed') AS garvoRiaOneBed,
       (SELECT ap.value
        FROM alert_parameters AS ap
        WHERE ap.alert_id = alerts._id AND ap.value_name ='airstripone.unit') AS garvoRiaOneUnit,
       (SELECT ap.value
        FROM alert_parameters AS ap
        WHERE ap.alert_id = alerts._id AND ap.value_name ='airstripone.siteid') AS garvoRiaOneSiteId,
        messages.uuid AS alert_message_uuid
FROM conversations
LEFT JOIN alerts ON alerts._id = conversations.alert
LEFT JOIN (
                $messagesSubquery
          ) AS messages ON messages.conversation = conversations._id
WHERE conversations._id = ?"""
    }
}
