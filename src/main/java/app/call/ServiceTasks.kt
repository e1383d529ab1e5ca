/*
 * Groups seventeen task, listener and service objects into one constructor-built holder with no
 * methods, exposing each as a read-only property. Property names do not always match their types:
 * readReceiptSenderTask is a ChatPresenter and proximitySensor is a ProximitySensorService, so go
 * by the types.
 */
package app.call

import app.auth.token.TokenExpirationWatcher
import app.cellular.CellularCallHandler
import app.chat.muc.AlertExpirationManager
import app.connection.KeepAliveAckMonitor
import app.media.cache.CleanupTask
import app.contact.cache.UnitChangeTask
import app.conversation.ConversationCleanupTask
import app.conversation.FailedMessageNotifier2
import app.conversation.cursor.NotificationListController
import app.device.network.ProximitySensorService
import app.discovery.DiscoveryMediaFeatureTask
import app.di.providers2.SpiedCleanupTask
import app.network.ApLocationReporter
import app.notify2.ServiceNotificationTask
import app.receipt.ChatPresenter
import app.receipt.ReadReceiptConnectionListener
import app.signaling.SignalAuthenticator

/**
 * Suppresses the LongParameterList warning that the seventeen-parameter constructor would raise.
 */
@Suppress("LongParameterList")
class ServiceTasks(
    val ackKeepAlive: KeepAliveAckMonitor,
    val apLocationTask: ApLocationReporter,
    val cleanupTask: CleanupTask,
    val readReceiptDisconnectionTask: ReadReceiptConnectionListener,
    val readReceiptSenderTask: ChatPresenter,
    val serviceNotificationTask: ServiceNotificationTask,
    val signalAuthenticationTask: SignalAuthenticator,
    val unitChangeTask: UnitChangeTask,
    val tokenExpirationWatcherTask: TokenExpirationWatcher,
    val conversationCleanupTask: ConversationCleanupTask,
    val notificationTask: NotificationListController,
    val cellularCallHandlerTask: CellularCallHandler,
    val alertExpirationScheduler: AlertExpirationManager,
    val messageFailureCurrentConversationListener: FailedMessageNotifier2,
    val discoveryMediaFeatureTask: DiscoveryMediaFeatureTask,
    val spiedCleanupTask: SpiedCleanupTask,
    val proximitySensor: ProximitySensorService
)
