/*
 * Builds the rows shown in one conversation's message list by joining several tables and adding
 * derived values. getMessageRows runs three queries in a fixed order: it counts joined members,
 * loads the conversation's read receipts into a map keyed by message uuid, then walks the messages
 * query and builds one MessageRow per message. While building rows it fills missing call names
 * from contactRepository and asks the contact cache for a vCard when a contact is not yet
 * populated. observeUriChanges tells callers when any table feeding those rows changes, so they
 * can call getMessageRows again.
 */
package app.chat.data

import app.acknowledgement.Acknowledgement
import app.alerts.Contact
import app.alerts.ContactConversation
import app.alerts.Conversation
import app.alerts.Conversation.ConversationType
import app.alerts.DatabaseHelper
import app.alerts.MembershipState
import app.alerts.Message2
import app.alerts.Message2.MediaRequestState
import app.alerts.Message2.MessageType
import app.alerts.Message2.SendingState
import app.calllog.CallLogTag.CallType
import app.contact.cache.ContactCache
import app.contact.cache.ContactRepository
import app.contact.cache.LocalContactService
import app.content.rx.ContentChangeNotifier
import app.device.cursor.getBoolean
import app.device.cursor.getInt
import app.device.cursor.getString
import app.device.cursor.getStringOrNull
import app.device.cursor.getUuid
import app.util2.ViewUtils
import app.device.cursor.toEnum
import app.receipt.ReadReceipt
import app.receipt.ReadReceiptRepository
import app.receipt.ReceiptStage
import app.util.CursorHelper
import app.util.UriUtils
import app.util.coalesce
import app.voice.call3.CallPriority
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.SelectArg
import io.reactivex.rxjava3.core.Flowable
import java.net.URI
import java.util.UUID

/**
 * Keeps no mutable state of its own; each getMessageRows call reads fresh data through
 * databaseHelper, readReceiptRepository and contactRepository.
 */
class ConversationMessageRepository(
    private val databaseHelper: DatabaseHelper,
    val localContactService: LocalContactService,
    private val readReceiptRepository: ReadReceiptRepository,
    private val rxContentObservable: ContentChangeNotifier,
    private val contactRepository: ContactRepository,
    private val vCardService: ContactCache
) {
    /**
     * One message flattened for display from the joined query plus values computed per row;
     * userCount and conversationId are the same for every row of one call, and getMessageRows
     * never sets tapEnabled, so it stays false.
     */
    data class MessageRow(
        val id: Int,
        val body: String,
        val fullName: String,
        val postNominal: String?,
        val jid: String,
        val receivedDate: Long,
        val type: MessageType,
        val conversationType: ConversationType,
        val oneOnOneJid: String?,
        val oneOnOneFullName: String?,
        val mediaId: UUID?,
        val mediaRequestState: MediaRequestState?,
        val mediaSendingState: SendingState?,
        val uuid: UUID?,
        val acknowledged: Boolean?,
        val sendingState: SendingState,
        val voicemailId: String?,
        val readReceipts: List<ReadReceipt>,
        val userCount: Long,
        val conversationExpired: Boolean,
        val callTo: String?,
        val callFrom: String?,
        val callToName: String?,
        val callFromName: String?,
        val callLogType: CallType?,
        val priority: CallPriority?,
        val groupCall: String?,
        val coveredBy: String?,
        val coveredFor: String?,
        val coverageStartTime: String?,
        val coverageEndTime: String?,
        val hasNewMessage: Boolean,
        val conversationId: String,
        val tapEnabled: Boolean = false,
    )

    /**
     * Returns null only for a null jid; otherwise it returns the repository's contact even when
     * unpopulated, so the name used for this load is whatever that contact holds, and the vCard
     * request only helps later loads.
     */
    private fun lookupContact(fromJid: String?): Contact? {
        return fromJid?.let {
            val contact = contactRepository.getContact(fromJid)

            if(!contact.isPopulated()) {
                vCardService.requestVCard(fromJid)
            }

            contact
        }
    }

    /**
     * Returns rows in received_date order, with ties broken by _id, and skips ALERT messages; a
     * conversation with no other messages gives an empty list. If toEnum yields null for
     * message_type or conversation_type, the !! throws and the whole load fails.
     */
    fun getMessageRows(conversationId: String): List<MessageRow> {
        val receivedMessageContactDao: Dao<ContactConversation, *> =
            databaseHelper.getDao(ContactConversation::class.java)
        // Both variables name the same "contact" column; they only label the two separate
        // conditions below, one excluding the local user and one excluding extension contacts.
        val notMeContact = "contact"
        val extensionContact = "contact"

        // Joined members of the conversation, not counting the local user and extension contacts
        val userCount =
            receivedMessageContactDao
                .queryBuilder()
                .where()
                .eq("conversation", SelectArg(conversationId))
                .and()
                .not()
                .eq(notMeContact, SelectArg(localContactService.bareJid))
                .and()
                .not()
                .like(extensionContact, SelectArg("extension@extension.%"))
                .and()
                .eq("joined", MembershipState.JOINED)
                .countOf()

        // Keeps receipts for messages in this conversation whose recipient is either linked to the
        // conversation in contact_conversations or is the local user, who is added through the
        // UNION as ?2; ?1 is bound once and used twice.
        val receiptCursor =
            readReceiptRepository.databaseHelper.rawQuery(
                "\nSELECT rr.*,\n       mr.*\n" +
                    "FROM message_recipient AS mr\n" +
                    "INNER JOIN read_receipt AS rr " +
                    "ON mr._id = " +
                    "rr.message_recipient_id\n" +
                    "INNER JOIN messages AS m " +
                    "ON mr.message_uuid = " +
                    "m.uuid\n" +
                    "WHERE m.conversation = ?1\n" +
                    "  AND mr.contact_jid IN (\n" +
                    "          SELECT c._id\n" +
                    "          FROM contacts AS c\n" +
                    "          LEFT JOIN contact_conversations AS cc " +
                    "ON cc.contact = " +
                    "c._id\n" +
                    "          WHERE cc.conversation = ?1\n" +
                    "          UNION\n" +
                    "          SELECT ?2 AS _id)",
                *arrayOf(
                    conversationId,
                    localContactService.bareJid
                )
            )

        // A set, so receipts that ReadReceipt's equals treats as the same are kept once even if
        // the joins return them more than once.
        val readReceipts = hashSetOf<ReadReceipt>()
        receiptCursor.use { receipts ->
            val c = CursorHelper(receipts)
            // The isClosed check ends the loop instead of reading from a cursor that has been
            // closed.
            while (!c.isClosed && c.moveToNext()) {
                val readReceipt = readReceiptRepository.readReceiptFromCursor(c)
                readReceipts.add(readReceipt)
            }
        }

        // Groups by message uuid. For example, receipts r1 and r2 for message A and r3 for message
        // B give {A: [r1, r2], B: [r3]}; order within a list follows the set's iteration, not the
        // query.
        val readReceiptsMap =
            readReceipts.groupBy {
                it.messageUuid
            }

        // The inner join on conversations drops messages with no conversation row. Contacts c and
        // c2 are left joins: c is the sender, and c2 is a contact whose _id equals the
        // conversation _id, so its columns are null when no such contact exists.
        val rawQuery =
            databaseHelper
                .rawQuery(
                    "\nSELECT m._id AS _id,\n" +
                        "       m.body AS body,\n" +
                        "       m.received_date AS received_date,\n" +
                        "       m.message_type AS message_type,\n" +
                        "       m.media_id AS media_id,\n" +
                        "       m.uuid AS uuid,\n" +
                        "       m.media_sending_state " +
                        "AS media_sending_state,\n" +
                        "       m.media_request_state " +
                        "AS media_request_state,\n" +
                        "       m.sending_state AS sending_state,\n" +
                        "       m.voicemail_id as voicemail_id,\n" +
                        "       m.call_to AS call_to,\n" +
                        "       m.call_from AS call_from,\n" +
                        "       m.call_from_name as call_from_name,\n" +
                        "       m.call_to_name AS call_to_name,\n" +
                        "       m.call_log_type AS call_log_type,\n" +
                        "       m.priority as priority,\n" +
                        "       m.call_to_group AS call_to_group,\n" +
                        "       m.covered_by AS covered_by,\n" +
                        "       m.covered_for AS covered_for,\n" +
                        "       m.coverage_start_time AS coverage_start_time,\n" +
                        "       m.coverage_end_time AS coverage_end_time,\n" +
                        "       ack.acknowledged AS acknowledged,\n" +
                        "       c._id AS jid,\n" +
                        "       c.full_name AS full_name,\n" +
                        "       c.post_nominal,\n" +
                        "       c2._id AS one_on_one_jid,\n" +
                        "       c2.full_name AS one_on_one_full_name,\n" +
                        "       c2.post_nominal as one_on_one_post_nominal,\n" +
                        "       cv.conversation_type " +
                        "AS conversation_type,\n" +
                        "       cv.expired AS expired\n" +
                        "FROM messages AS m\n" +
                        "JOIN conversations AS cv " +
                        "ON m.conversation = " +
                        "cv._id\n" +
                        "LEFT JOIN contacts AS c ON m.[from] = c._id\n" +
                        "LEFT JOIN contacts AS c2 " +
                        "ON cv._id = c2._id\n" +
                        "LEFT JOIN acknowledgements AS ack " +
                        "ON ack.message = m._id\n" +
                        "WHERE m.conversation = ? " +
                        "AND m.message_type <> 'ALERT'\n" +
                        "ORDER BY m.received_date " +
                        "ASC, m._id ASC\n",
                    conversationId
                )

        val list: MutableList<MessageRow> = mutableListOf()
        // The cursor is closed by use even if building a row throws partway through.
        rawQuery.use { cursor ->
            while (cursor.moveToNext()) {
                val callTo = cursor.getStringOrNull("call_to")
                val callFrom = cursor.getStringOrNull("call_from")
                var callFromName = cursor.getStringOrNull("call_from_name")
                var callToName = cursor.getStringOrNull("call_to_name")

                // A null uuid means no receipt lookup, so the message is treated as having no
                // receipts.
                val uuid = cursor.getUuid("uuid")
                // The lookup is null for a missing uuid or a uuid with no receipts, and coalesce
                // replaces that null with the empty list the checks below rely on.
                val readReceipt = uuid?.let { readReceiptsMap[it] }.coalesce(emptyList())
                val type =
                    cursor.getStringOrNull("message_type").toEnum<MessageType>()!!
                // A message without read receipts counts as already seen
                val hasBeenDisplayedOrPlayed =
                    readReceipt.isEmpty() || readReceipt.any {
                        // Any single receipt with one of these stages is enough: a list holding
                        // one DISPLAYED and one receipt of another stage gives true, while a
                        // non-empty list with none of these three gives false.
                        it.status == ReceiptStage.DISPLAYED ||
                            it.status == ReceiptStage.PLAYED ||
                            it.status == ReceiptStage.DELETED
                    }

                val isSystemMessage =
                    type.isSystemMessage()

                // Call and page log entries are excluded from hasNewMessage even when they are
                // incoming and unseen; the set is rebuilt for each row.
                val isCallLogMessage =
                    type in setOf(
                        MessageType.OUTGOING_MISSED_CALL,
                        MessageType.OUTGOING_PAGE,
                        MessageType.INCOMING_MISSED_CALL,
                        MessageType.INCOMING_PAGE,
                        MessageType.INCOMING_DECLINED_CALL,
                        MessageType.OUTGOING_DECLINED_CALL,
                        MessageType.SYSTEM_INCOMING_CALL,
                        MessageType.SYSTEM_OUTGOING_CALL,
                        MessageType.PARTICIPANT_CALL,
                        MessageType.PARTICIPANT_MISSED_CALL,
                        MessageType.PARTICIPANT_DECLINED_CALL,
                        MessageType.PARTICIPANT_PAGE
                    )

                // A stored call name wins; only a null or empty one is replaced with the contact's
                // name and post-nominal. A null jid gives a null contact, so appendWord gets two
                // nulls.
                if(callFromName.isNullOrEmpty()) {
                    // The lookup may trigger a vCard request as a side effect; a null callFrom
                    // gives null for both appendWord arguments.
                    val contact = lookupContact(callFrom)
                    callFromName = ViewUtils.appendWord(contact?.fullName, contact?.postNominal)
                }
                if(callToName.isNullOrEmpty()) {
                    // Same fallback as above for the callee, applied separately, so one name can
                    // come from the database while the other comes from the contact.
                    val contact = lookupContact(callTo)
                    callToName = ViewUtils.appendWord(contact?.fullName, contact?.postNominal)
                }

                // mediaRequestState, mediaSendingState, callLogType and priority turn unknown
                // stored names into null, but sendingState calls valueOf unguarded, so an unknown
                // name throws while a null column becomes SENDING. hasNewMessage is true only for
                // an unseen incoming message that is neither a system nor a call-log type. For
                // example, an incoming text whose only receipt has some other stage is new, but
                // the same text with no receipts is not.
                list.add(
                    MessageRow(
                        id = cursor.getInt("_id"),
                        body = cursor.getString("body", ""),
                        fullName = cursor.getString("full_name", ""),
                        postNominal = cursor.getStringOrNull("post_nominal"),
                        jid = cursor.getString("jid", ""),
                        receivedDate =
                            cursor.getLong(
                                cursor.getColumnIndex("received_date")
                            ),
                        type = type,
                        conversationType =
                            cursor.getStringOrNull("conversation_type")
                                .toEnum<ConversationType>()!!,
                        oneOnOneJid = cursor.getStringOrNull("one_on_one_jid"),
                        oneOnOneFullName =
                            ViewUtils.appendWord(
                                cursor.getStringOrNull("one_on_one_full_name"),
                                cursor.getStringOrNull("one_on_one_post_nominal")
                            ),
                        mediaId = cursor.getUuid("media_id"),
                        mediaRequestState =
                            cursor
                                .getStringOrNull("media_request_state")
                                ?.let {
                                    // An unrecognised stored name yields null for this field
                                    // instead of failing the whole load.
                                    try {
                                        MediaRequestState.valueOf(it)
                                    } catch (ex: IllegalArgumentException) {
                                        null
                                    }
                                },
                        mediaSendingState =
                            cursor
                                .getStringOrNull("media_sending_state")
                                ?.let {
                                    // Same guard as mediaRequestState: an unknown media sending
                                    // state becomes null rather than throwing.
                                    try {
                                        SendingState.valueOf(it)
                                    } catch (ex: IllegalArgumentException) {
                                        null
                                    }
                                },
                        uuid = cursor.getUuid("uuid"),
                        acknowledged =
                            if (cursor.isNull(cursor.getColumnIndex("acknowledged"))) {
                                // Null means no acknowledgement row joined, or its value is null,
                                // which keeps "not acknowledged" distinct from "no
                                // acknowledgement".
                                null
                            } else {
                                // Any non-zero stored value counts as acknowledged, so 1 gives
                                // true and 0 gives false.
                                cursor.getInt("acknowledged") != 0
                            },
                        sendingState =
                            cursor
                                .getStringOrNull("sending_state")
                                ?.let { SendingState.valueOf(it) }
                                ?: SendingState.SENDING,
                        voicemailId = cursor.getStringOrNull("voicemail_id"),
                        conversationExpired = cursor.getBoolean("expired"),
                        callTo = callTo,
                        callFrom = callFrom,
                        callToName = callToName,
                        callFromName = callFromName,
                        callLogType =
                            cursor
                                .getStringOrNull("call_log_type")
                                ?.let {
                                    // Call log types not in CallType become null, so older or
                                    // unexpected values still load.
                                    try {
                                        CallType.valueOf(it)
                                    } catch (ex: IllegalArgumentException) {
                                        null
                                    }
                                },
                        priority =
                            cursor
                                .getStringOrNull("priority")
                                ?.let {
                                    // Same guard for priority: a name CallPriority lacks gives
                                    // null.
                                    try {
                                        CallPriority.valueOf(it)
                                    } catch (ex: IllegalArgumentException) {
                                        null
                                    }
                                },
                        groupCall = cursor.getStringOrNull("call_to_group"),
                        readReceipts = readReceipt,
                        userCount = userCount,
                        coveredBy = cursor.getStringOrNull("covered_by"),
                        coveredFor = cursor.getStringOrNull("covered_for"),
                        coverageStartTime = cursor.getStringOrNull("coverage_start_time"),
                        coverageEndTime = cursor.getStringOrNull("coverage_end_time"),
                        hasNewMessage =
                            !hasBeenDisplayedOrPlayed &&
                            !type.isOutgoing() &&
                            !isSystemMessage &&
                            !isCallLogMessage,
                        conversationId = conversationId
                    )
                )
            }
        }

        // The list matches the messages query order, because rows are appended one per cursor row
        // with no later sorting.
        return list
    }

    /**
     * Emits UriUtils.anyUri on any change to messages, conversations, contacts, acknowledgements or
     * read receipts, since any of them can change the rows; callers reload rather than learn which
     * table changed.
     */
    fun observeUriChanges(): Flowable<URI> =
        rxContentObservable
            .observeTables(
                Message2::class.java,
                Conversation::class.java,
                Contact::class.java,
                Acknowledgement::class.java,
                app.store.ReadReceipt::class.java
            ).map { UriUtils.anyUri }
}
