/*
 * Holds one flattened row describing a conversation for the list. It carries the conversation's
 * identity and membership and its driving alert. It also carries summaries of its unacknowledged,
 * failed, unread, latest and latest non-call messages, plus call-log and patient details.
 * ConversationListLoader emits lists of these rows, and ConversationListStateSource places them
 * into Data.
 */
package app.conversation.list

import app.alerts.Alert
import app.alerts.Alert.Priority
import app.alerts.Alert.ResponseStatus
import app.alerts.Contact
import app.alerts.Conversation
import app.alerts.Conversation.Affiliation
import app.alerts.Conversation.ConversationType
import app.alerts.Conversation.Role
import app.alerts.Message2.MessageType
import app.calllog.CallLogTag.CallType
import app.receipt.ReceiptStage
import app.voice.call3.CallPriority
import org.threeten.bp.ZonedDateTime
import java.util.UUID

/**
 * Only isUnattended is mutable, so it can be changed after loading while every other column stays
 * fixed. As a data class, equality compares all columns, so a difference in any one column makes
 * two rows unequal.
 */
data class ConversationListQueryRow(
        val id: String,
        val conversationType: ConversationType,
        val name: String,
        val role: Role,
        val affiliation: Affiliation,
        val isCallLogOnly: Boolean,
        val oneOnOneName: String?,

        val alertEvent: String,
        val priority: Priority,
        val alertStatus: ResponseStatus?,
        val alertAcceptedBy: String?,
        val broadcastType: String?,
        val isMCR: Boolean,
        val isNoneTypeAlert: Boolean,
        val body: String,
        val fromJid: String,
        val recipientJid: String,
        val time: ZonedDateTime?,

        val unacknowledgedMessageType: MessageType?,
        val unacknowledgedMessageBody: String?,
        val unacknowledgedMessageFullName: String?,
        val unacknowledgedMessageFromUserPostNominal: String?,

        val failedMessageType: MessageType?,
        val failedMessageBody: String?,

        val unreadMessageType: MessageType?,
        val unreadMessageBody: String?,
        val unreadMessagePriority: CallPriority?,
        val unreadMessageJid: String?,
        val unreadMessageFullName: String?,
        val unreadMessageFromUserPostNominal: String?,

        val latestMessageMessageType: MessageType?,
        val latestMessageBody: String?,
        val latestMessagePriority: CallPriority?,
        val latestMessageFullName: String?,
        val latestMessageJid: String?,
        val latestMessageFromUserPostNominal: String?,
        val latestMessageStatus: ReceiptStage,
        val latestMessagePresence: Contact.Presence?,
        val latestMessageUUID: UUID?,
        val latestMessageCallFrom: String?,
        val latestMessageCallLogType: CallType?,
        val latestMessageVoicemailId: String?,

        val latestNonCallMessageType: MessageType?,
        val latestNonCallBody: String?,
        val latestNonCallFullName: String?,
        val latestNonCallJid: String?,
        val latestNonCallMessageFromUserPostNominal: String?,

        val latestCallLogCallToJid: String?,
        val latestCallLogCallToName: String?,
        val latestCallLogCallFromJid: String?,
        val latestCallLogCallFromName: String?,

        val patient: String?,
        val patientName: String?,
        val roomNumber: String?,
        val location: String?,

        var isUnattended: Boolean) {

    // Recomputed on each access and false in two cases: no response to the alert, or a HIGH
    // priority mass alert. For example, a HIGH MASS_ALERT gives false even with an accepted
    // status. A LOW MASS_ALERT with a null alertStatus gives true, because null is not
    // NO_RESPONSE.
    val isNotifiable get() = (alertStatus != Alert.ResponseStatus.NO_RESPONSE) &&
            !(priority === Alert.Priority.HIGH && conversationType == Conversation.ConversationType.MASS_ALERT)
}
