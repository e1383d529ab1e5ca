/*
 * Handles inbox actions. Opening a conversation logs a button-press analytics event with the
 * anonymized conversation id and then navigates to that conversation. Every other action is
 * ignored.
 */
package app.patient.workspace

import app.chat.info.ActionHandler
import app.chat.info.NavigationService
import app.inbox.InboxAction
import app.inbox.OpenConversationAction
import app.ui.Analytics
import app.ui.AnalyticsEvent
import app.ui.AnalyticsEventType

class ChatActionHandler(
    private val navigationService: NavigationService,
    private val analytics: Analytics
) : ActionHandler<InboxAction> {

    override fun handle(action: InboxAction) {
        when (action) {
            is OpenConversationAction -> {
                // Only the anonymized id goes into the event, while navigation on the next line
                // gets the raw id.
                analytics.logEvent(AnalyticsEvent("ViewChat", AnalyticsEventType.BUTTON_PRESS, false, analytics.anonymize(action.conversationId)))
                navigationService.openConversation(action.conversationId)
            }
            else -> Unit
        }
    }
}
