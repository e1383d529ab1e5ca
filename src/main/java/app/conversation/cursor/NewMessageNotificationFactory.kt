/*
 * Builds a NewMessageNotification from a conversation row by resolving the sender name, body text,
 * icons, colour, title, ticker, priority and wake-up flag, then pairing them with click and
 * dismiss actions. The create method reads only its arguments and the injected services, and keeps
 * no state between calls.
 */
package app.conversation.cursor

import app.alerts.Alert
import app.alerts.Contact
import app.alerts.Conversation.ConversationType.COVERAGE_REQUEST
import app.alerts.Conversation.ConversationType.MUC
import app.alerts.Conversation.ConversationType.ONE_ON_ONE
import app.alerts.Message2.MessageType.INCOMING_DECLINED_CALL
import app.alerts.Message2.MessageType.INCOMING_MISSED_CALL
import app.alerts.Message2.MessageType.INCOMING_PAGE
import app.alerts.Message2.MessageType.INCOMING_VOICEMAIL
import app.alerts.Message2.MessageType.SYSTEM_DELIVERY_TIMEOUT
import app.alerts.Message2.MessageType.SYSTEM_RESPONSE_TIMEOUT
import app.contact.cache.ContactRepository
import app.contact.cache.LocalContactService
import app.conversation.ConversationIconResolver
import app.util2.ViewUtils
import app.notification.alert.NotificationAction
import app.notification.alert.NotificationStringProvider
import app.util.coalesce
import app.voice.call3.CallPriority.IMPORTANT
import app.voice.call3.CallPriority.URGENT
import com.syvario.uc.R
import java.util.Date

class NewMessageNotificationFactory(
        private val conversationIconService: ConversationIconResolver,
        private val resources: NotificationStringProvider,
        private val localContactService: LocalContactService,
        private val contactRepository: ContactRepository) {
    /** The texts of the notifications, for the rows that name no sender of their own. */
    val stringProvider: NotificationStringProvider get() = resources

    /**
     * alertId decides where the row's location goes: with an alert id it ends the body text, and
     * without one it becomes a title suffix, except for voicemail. Both alertId and announcementId
     * are also carried into both actions.
     */
    fun create(args: ConversationStore.Row, alertId: Int?, announcementId: Int?,
               conversationId: String, conversationName: String?, date: Date): NewMessageNotification {
        var c: Contact? = null
        // A blank conversation id skips the repository lookup and leaves the contact null.
        if (conversationId.isNotBlank()) {
            c = contactRepository.findContact(conversationId)
        }
        // Prefers the contact's full name with its post-nominal appended, then the conversation
        // name, then an empty string.
        val contactName: String = coalesce(c?.run {
            ViewUtils.appendWord(fullName, postNominal)
        }, conversationName) ?: ""
        val senderName = contactName.takeIf { it.isNotBlank() }
        // A blank name yields empty content rather than the sender template.
        val content = (if (senderName != null) {
            resources.context
                    .getString(R.string.notification_text_with_sender, senderName)
        } else "")
        val loc = args.location ?: ""
        val textBuilder = StringBuffer(content)
        // Example: alertId 7 with location "Ward 3" gives the sender text followed directly by
        // "Ward 3", with no separator added here.
        if (alertId != null && loc.isNotEmpty()) {
            textBuilder.append(loc)
        }
        val text = textBuilder.toString()
        val icon = conversationIconService.iconUriFor(args.conversationType,
                args.alertPriority, conversationId)
        // A non-blank unacknowledged-message contact jid marks the row as an acknowledgement
        // request, which changes both the colour and the title.
        val isAckMessage = args.unacknowledgedMessageContactJid.isNotBlank()

        val type = args.unreadMessageMessageType
        val isIncomingRelatedToCall = type in listOf(INCOMING_MISSED_CALL, INCOMING_DECLINED_CALL, INCOMING_PAGE, INCOMING_VOICEMAIL)
        val isVoicemail = type == INCOMING_VOICEMAIL
        val patient = args.patient
        val subject = args.conversationName
        val statusText = args.alertEvent
        // The call-related colour applies only to call-type messages that are not acknowledgement
        // requests.
        val iconColor = conversationIconService.colorFor(args.conversationType, patient.isNotBlank(),
                args.alertPriority, !isAckMessage && isIncomingRelatedToCall)
        val isUrgentCall = args.unreadMessagePriority in listOf(URGENT, IMPORTANT)

        // Call-type messages in one-on-one and group chats share the incoming-call icon, and every
        // other conversation type gets the alert icon regardless of message type.
        val normalIcon = when (args.conversationType) {
            ONE_ON_ONE -> if (isIncomingRelatedToCall)
                resources.uriUtils.resourceUri(R.drawable.incoming_call)
            else
                resources.uriUtils.resourceUri(R.drawable.ic_message_notification)
            MUC -> if (isIncomingRelatedToCall)
                resources.uriUtils.resourceUri(R.drawable.incoming_call)
            else
                resources.uriUtils.resourceUri(R.drawable.ic_muc_notification)
            else -> resources.uriUtils.resourceUri(R.drawable.ic_alert_notification)
        }

        // Branches are tested in order, so earlier cases win: a response or delivery timeout
        // outranks an unanswered alert, and an acknowledgement request outranks page and voicemail
        // but not missed or declined calls.
        val title = (when {
            type == SYSTEM_RESPONSE_TIMEOUT -> resources.context.getString(R.string.notification_no_response,
                    subject)
            type == SYSTEM_DELIVERY_TIMEOUT -> resources.context.getString(R.string.notification_no_delivery,
                    subject)
            // The alert's event text is used only while the alert has no response.
            statusText.isNotBlank() && args.alertStatus == Alert.ResponseStatus.NO_RESPONSE -> statusText
            type == INCOMING_MISSED_CALL -> resources.missedCallText(isUrgentCall)
            type == INCOMING_DECLINED_CALL -> resources.declinedCallText(isUrgentCall)
            isAckMessage -> resources.context.getString(R.string.notification_title_ack_msg_text)
            type == INCOMING_PAGE -> resources.pageText(isUrgentCall)
            isVoicemail -> resources.voicemailText(isUrgentCall)
            patient.isNotBlank() -> resources.context.getString(R.string.notification_title_patient_text)
            args.conversationType == COVERAGE_REQUEST && subject.isNotBlank() -> subject
            else -> resources.context.getString(R.string.notification_title_text)
        }).let { titleStr ->
            val titleBuilder = StringBuffer(titleStr)
            // Example: no alertId, location "Ward 3", a missed call: the missed-call title gets
            // the location suffix appended, while the same row as voicemail keeps its title bare.
            if (alertId == null && loc.isNotEmpty() && !isVoicemail) {
                val locText = resources.context
                        .getString(R.string.notification_location_suffix, loc)
                titleBuilder.append(locText)
            }
            titleBuilder.toString()
        }

        // Both ticker variants receive the contact name and a fixed count of 0.
        val ticker = (if (patient.isNotBlank()) {
            resources.context.getString(R.string.notification_ticker_patient,
                    contactName, 0)
        } else resources.mucTickerText(contactName, 0))

        // HIGH and NONE map directly, and every other alert priority becomes PRIORITY_ALERT.
        val priority = when (args.alertPriority) {
            Alert.Priority.HIGH -> NewMessageNotification.Priority.HIGH_PRIORITY_ALERT
            Alert.Priority.NONE -> NewMessageNotification.Priority.NORMAL
            else -> NewMessageNotification.Priority.PRIORITY_ALERT
        }

        val pr = localContactService.localContact
        val coveredBy = pr.coveredBy()
        val isUserCovered = !coveredBy.isNullOrEmpty()
        val isVccConversation = args.conversationType == ONE_ON_ONE
        // The device wakes unless the local user has someone covering them, but one-on-one
        // conversations wake even then.
        val wakeup = !isUserCovered || isVccConversation
        val onClick = NotificationAction(
                goToConversationId = args.conversationId,
                ignoreAlertId = alertId,
                ignoreMessageId = announcementId
        )
        // Dismissing clears the same alert and message as clicking but navigates nowhere.
        val onDismiss = NotificationAction(
                goToConversationId = null,
                ignoreAlertId = alertId,
                ignoreMessageId = announcementId
        )

        // The row's integer conversation id becomes the notification id, and the unread count is
        // fixed at 0.
        return NewMessageNotification(
                id = args.conversationIntId,
                content = text,
                conversationId = args.conversationId,
                affiliation = args.affiliation,
                largeIcon = icon,
                smallIcon = normalIcon,
                color = iconColor,
                ticker = ticker,
                title = title,
                unreadMessages = 0,
                priority = priority,
                at = date,
                onClick = onClick,
                onDismiss = onDismiss,
                wakeUp = wakeup
        )
    }
}
