package app.coverage2

import app.alert.service.AlertDialogService
import app.chat.visible.LastVisibleConversationHolder
import app.conversation.ConversationRepository
import app.coverage.CoverageNotificationFactory
import app.notification.alert.AlertNotifier
import app.notification.alert.NewMessageNotifier2
import app.ui.Analytics
import app.util.ForegroundChecker

/**
 * Only stores its collaborators; it declares no members of its own.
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
)
