package app.coverage

import app.alerts.Alert
import app.alerts.Conversation
import app.conversation.ConversationIconResolver
import app.contact.cache.LocalContactService
import app.conversation.cursor.NewMessageNotification
import app.notification.alert.NotificationAction
import app.notification.alert.NotificationStringProvider
import app.util.orElseGet
import com.syvario.uc.R
import java.util.Date

/**
 * [CoverageNotificationFactory] for producing an [NewMessageNotification] object when coverage ends or a coverage request is declined.
 */

class CoverageNotificationFactory(
                                  private val conversationIconService: ConversationIconResolver,
                                  private val notificationResources: NotificationStringProvider,
                                  private val localContactService: LocalContactService,
                                  private val coverageResources: CoverageResources
) {
    /**
     * Builds coverage notification: the coverage ending text when [stopping], otherwise the request declined text.
     */
    fun buildNotification(conversation: Conversation, stopping: Boolean) : NewMessageNotification {
        // The stopping flag picks both the message text and, together with the requester check,
        // the tap action.
        val message = if (stopping) {
            coverageResources.resources.getString(R.string.coverage_ending_notification_text)
        } else {
            coverageResources.resources.getString(R.string.coverage_request_declined_alert_notification_text)
        }
        // An empty url leaves only the conversation type and HIGH priority to pick the icon.
        val largeIcon = conversationIconService.iconUriFor(
                conversation.conversationType,
                Alert.Priority.HIGH,
                "")
        val smallIcon = notificationResources.uriUtils.getResourceUri(R.drawable.ic_alert_notification)
        val lightColor = conversationIconService.colorFor(conversation.conversationType, false, Alert.Priority.HIGH, false)
        val title = notificationResources.appTitle()

        // id -1 means this notice is not tied to a stored message.
        return NewMessageNotification(
                id = -1,
                content = message,
                ticker = notificationResources.mucTickerText(title, 0),
                unreadMessages = 0,
                title = title,
                at = Date(),
                conversationId = conversation.idAsString,
                affiliation = conversation.affiliation,
                priority = NewMessageNotification.Priority.HIGH_PRIORITY_ALERT,
                largeIcon = largeIcon,
                smallIcon = smallIcon,
                color = lightColor,
                wakeUp = true,
                onClick = if (localContactService.isLocalContact(conversation.alert?.coverageRequester.orElseGet { "" }) && stopping) {
                    // Opens the presence screen only when coverage is stopping and the requester
                    // is a local contact. A missing requester is checked as "".
                    NotificationAction(null, null, null, goToPresenceScreen = true)
                } else {
                    // Otherwise a tap opens the alert's conversation.
                    NotificationAction(conversation.idAsString, null, null)
                },
                onDismiss = NotificationAction(null, conversation.alert?.id.orElseGet { 0 }, null)
        )

    }

}
