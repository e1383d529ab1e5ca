package app.coverage2

import app.alert.service.AlertDialogService
import app.alerts.Conversation
import app.chat.visible.LastVisibleConversationHolder
import app.conversation.ConversationRepository
import app.coverage.CoverageNotificationFactory
import app.notification.alert.AlertNotifier
import app.notification.alert.NewMessageNotifier2
import app.ui.Analytics
import app.util.ForegroundChecker

/**
 * Tells the user of a declined coverage request and of coverage that is ending: a pop-up while
 * the app is in front, a notification otherwise, with the alert's sound and vibration.
 */
class CoverageNotifier(
    private val notificationManager: NewMessageNotifier2,
    private val mapToCoverageNotification: CoverageNotificationFactory,
    private val currentConversationService: LastVisibleConversationHolder,
    private val conversationRepository: ConversationRepository,
    private val alertDialogService: AlertDialogService,
    private val alertNotifier: AlertNotifier,
    private val analytics: Analytics,
    private val sysUtils: ForegroundChecker
) {

    /** A coverage request was declined. */
    fun onAlertReceived(conversation: Conversation) = notifyCoverage(conversation, stopping = false)

    /** The coverage's end time has come. */
    fun displayCoverageAlertDialog(conversation: Conversation) = notifyCoverage(conversation, stopping = true)

    private fun notifyCoverage(conversation: Conversation, stopping: Boolean) {
        if (sysUtils.isAppInForeground()) {
            alertDialogService.broadcastAlertDialog(conversation, openedFromChat = false, declinedCoverage = !stopping)
        } else {
            notificationManager.showNotification(mapToCoverageNotification.buildNotification(conversation, stopping)).subscribe()
        }
        conversation.alert?.let { alertNotifier.notifyAlert(conversation, it) }
    }
}
