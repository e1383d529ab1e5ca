/*
 * Decides whether an incoming alert conversation becomes a pop-up and sends the broadcast intents
 * that open or remove alert dialogs. showPopupIfEligible first publishes each conversation on
 * alertsReceived, then logs why an expired or non-high alert is skipped. Next it asks the
 * notification filter and calls broadcastAlertDialog. broadcastAlertDialog applies the
 * affiliation, role and broadcast type checks and sends the open intent. The two removal methods
 * send the same action with remove extras instead, all through the one broadcast manager.
 */
package app.alert.service

import app.alerts.Alert
import app.alerts.Conversation
import app.conversation.cursor.NotificationFilter
import app.device.config.EngageBroadcastManager
import app.event.VinaAction
import app.log.Logger2

class AlertDialogService(
    private val engageBroadcastManager: EngageBroadcastManager,
    private val notificationFilter: app.conversation.cursor.NotificationFilter,
    private val log: Logger2
) {
    /** The alerts offered for a pop-up, as they come in (the session timeout lock keeps them). */
    val alertsReceived: io.reactivex.rxjava3.subjects.PublishSubject<app.alerts.AlertReceivedEvent> =
            io.reactivex.rxjava3.subjects.PublishSubject.create()


    fun showPopupIfEligible(conversation: Conversation) {
        // This is published before any eligibility check, so subscribers also see expired and
        // low-priority alerts.
        alertsReceived.onNext(app.alerts.AlertReceivedEvent(conversation.alert, conversation.idAsString))
        conversation.alert.let{ alert ->
            if (conversation.isExpired()) {
                log.info(
                    "AlertDialogService",
                    "[Notification][CAP Alert] Not presented as pop-up – conversation expired"
                )
            } else if (alert == null || alert.priority != Alert.Priority.HIGH) {
                log.info(
                    "AlertDialogService",
                    "[Notification][CAP Alert] Not presented as pop-up – not high priority"
                )
            }

            // A pop-up needs an unexpired conversation, HIGH priority and the filter's approval.
            // Because && short-circuits, the filter is reached only when the priority check has
            // shown the alert is non-null, so the !! cannot meet null.
            if (!conversation.isExpired() &&
                alert?.priority === Alert.Priority.HIGH &&
                notificationFilter.shouldNotify(
                    conversation, alert!!, disableDisplaySync = true
                )
            ) {
                // Automatic pop-ups are flagged as not opened from chat and as not having declined
                // coverage.
                broadcastAlertDialog(conversation, openedFromChat = false, declinedCoverage = false)
            }
        }
    }

    /**
     * This reuses the high-alert action; only the remove-all flag sets it apart from an open
     * request.
     */
    fun dismissAllAlertDialogs() {
        VinaAction.VINA_HIGH_ALERT_RECEIVED.createIntent()
            .putExtra("dialog_remove_all_default_opened", true)
            .apply {
                engageBroadcastManager.sendBroadcast(this)
            }
    }

    /**
     * Same action as the open intent, but it carries a remove flag and the id of the one
     * conversation whose dialog should go.
     */
    fun removeAlertDialog(conversationId: String) {
        VinaAction.VINA_HIGH_ALERT_RECEIVED.createIntent()
            .putExtra("dialog_property_remove", true)
            .putExtra("conversation_id", conversationId)
            .apply {
                engageBroadcastManager.sendBroadcast(this)
            }
    }

    /**
     * Manual path: it skips the expiry, priority and filter checks but still goes through
     * broadcastAlertDialog's checks, and flags the dialog as opened from chat.
     */
    fun showAlertDialog(conversation: Conversation): Unit {
        broadcastAlertDialog(conversation, openedFromChat = true, declinedCoverage = false)

    }

    /**
     * Sends the open intent only if the user is not OWNER or declinedCoverage is true, the role is
     * not SPY, and the alert's broadcast type is null or empty (a missing alert counts as empty).
     * Example: an OWNER with declinedCoverage=false gets no dialog; with declinedCoverage=true
     * they do, unless the role is SPY.
     */
    fun broadcastAlertDialog (conversation: Conversation, openedFromChat: Boolean, declinedCoverage: Boolean) {
        if ((
                conversation.affiliation != Conversation.Affiliation.OWNER ||
                    declinedCoverage
                ) && 
            (conversation.role != app.alerts.Conversation.Role.SPY)) {

                (conversation.alert.let { alert ->
                    alert?.broadcastType
                }.let { broadcastType ->
                    broadcastType.isNullOrEmpty()
                }).also { isModal ->
                    conversation.let { conversation ->
                        if (isModal) {
                            // The body and priority extras are null when the conversation has no
                            // alert.
                            VinaAction.VINA_HIGH_ALERT_RECEIVED.createIntent()
                                .putExtra("conversation_id", conversation.idAsString)
                                .putExtra("conversation_body", conversation.alert?.body)
                                .putExtra("dialog_opened_from_chat", openedFromChat)
                                .putExtra("conversation_subject", conversation.name)
                                .putExtra("alert_priority", conversation.alert?.priority?.name)
                                .putExtra("declined_coverage", declinedCoverage)
                                .apply {
                                    engageBroadcastManager.sendBroadcast(this)
                                }
                        }
                    }
                }
            }
        
    }
}
