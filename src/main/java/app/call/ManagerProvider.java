package app.call;

import app.conversation.cursor.NotificationListController;
import app.chat.muc.AlertExpirationManager;
import app.conversation.FailedMessageNotifier2;
import app.conversation.ConversationCleanupTask;
import app.connection.KeepAliveAckMonitor;
import app.contact.cache.UnitChangeTask;
import app.auth.token.TokenExpirationWatcher;
import app.signaling.SignalAuthenticator;
import app.media.cache.CleanupTask;
import app.network.ApLocationReporter;
import app.receipt.ChatPresenter;
import app.receipt.ReadReceiptConnectionListener;
import app.notify2.ServiceNotificationTask;
import app.cellular.CellularCallHandler;
import app.discovery.DiscoveryMediaFeatureTask;
import app.di.providers2.SpiedCleanupTask;
import app.device.network.ProximitySensorService;

/**
 * Collects the service background tasks into one ServiceTasks object.
 */
public final class ManagerProvider implements n1.a.c {
    public final r1.a.a<AlertExpirationManager> alertExpirationManagerProvider;
    public final r1.a.a<ApLocationReporter> apLocationReporterProvider;
    public final r1.a.a<CellularCallHandler> cellularCallHandlerProvider;
    public final r1.a.a<ChatPresenter> chatPresenterProvider;
    public final r1.a.a<CleanupTask> cleanupTaskProvider;
    public final r1.a.a<ConversationCleanupTask> conversationCleanupTaskProvider;
    public final r1.a.a<DiscoveryMediaFeatureTask> discoveryMediaFeatureTaskProvider;
    public final r1.a.a<FailedMessageNotifier2> failedMessageNotifier2Provider;
    public final r1.a.a<KeepAliveAckMonitor> keepAliveAckMonitorProvider;
    public final r1.a.a<NotificationListController> notificationListControllerProvider;
    public final r1.a.a<ProximitySensorService> proximitySensorServiceProvider;
    public final r1.a.a<ReadReceiptConnectionListener> readReceiptConnectionListenerProvider;
    public final r1.a.a<ServiceNotificationTask> serviceNotificationTaskProvider;
    public final r1.a.a<SignalAuthenticator> signalAuthenticatorProvider;
    public final r1.a.a<SpiedCleanupTask> spiedCleanupTaskProvider;
    public final r1.a.a<TokenExpirationWatcher> tokenExpirationWatcherProvider;
    public final r1.a.a<UnitChangeTask> unitChangeTaskProvider;

    /**
     * The parameter order differs from the field order. It is the order the ServiceTasks
     * constructor expects, and get() passes the values in this same order, so any reordering must
     * be made in all three places together.
     */
    public ManagerProvider(r1.a.a<KeepAliveAckMonitor> keepAliveAckMonitorProvider, r1.a.a<ApLocationReporter> apLocationReporterProvider, r1.a.a<CleanupTask> cleanupTaskProvider, r1.a.a<ReadReceiptConnectionListener> readReceiptConnectionListenerProvider, r1.a.a<ChatPresenter> chatPresenterProvider, r1.a.a<ServiceNotificationTask> serviceNotificationTaskProvider, r1.a.a<SignalAuthenticator> signalAuthenticatorProvider, r1.a.a<UnitChangeTask> unitChangeTaskProvider, r1.a.a<TokenExpirationWatcher> tokenExpirationWatcherProvider, r1.a.a<ConversationCleanupTask> conversationCleanupTaskProvider, r1.a.a<NotificationListController> notificationListControllerProvider, r1.a.a<CellularCallHandler> cellularCallHandlerProvider, r1.a.a<AlertExpirationManager> alertExpirationManagerProvider, r1.a.a<FailedMessageNotifier2> failedMessageNotifier2Provider, r1.a.a<DiscoveryMediaFeatureTask> discoveryMediaFeatureTaskProvider, r1.a.a<SpiedCleanupTask> spiedCleanupTaskProvider, r1.a.a<ProximitySensorService> proximitySensorServiceProvider) {
        this.keepAliveAckMonitorProvider = keepAliveAckMonitorProvider;
        this.apLocationReporterProvider = apLocationReporterProvider;
        this.cleanupTaskProvider = cleanupTaskProvider;
        this.readReceiptConnectionListenerProvider = readReceiptConnectionListenerProvider;
        this.chatPresenterProvider = chatPresenterProvider;
        this.serviceNotificationTaskProvider = serviceNotificationTaskProvider;
        this.signalAuthenticatorProvider = signalAuthenticatorProvider;
        this.unitChangeTaskProvider = unitChangeTaskProvider;
        this.tokenExpirationWatcherProvider = tokenExpirationWatcherProvider;
        this.conversationCleanupTaskProvider = conversationCleanupTaskProvider;
        this.notificationListControllerProvider = notificationListControllerProvider;
        this.cellularCallHandlerProvider = cellularCallHandlerProvider;
        this.alertExpirationManagerProvider = alertExpirationManagerProvider;
        this.failedMessageNotifier2Provider = failedMessageNotifier2Provider;
        this.discoveryMediaFeatureTaskProvider = discoveryMediaFeatureTaskProvider;
        this.spiedCleanupTaskProvider = spiedCleanupTaskProvider;
        this.proximitySensorServiceProvider = proximitySensorServiceProvider;
    }

    @Override
    public Object get() {
        // Every provider is called on each get(), so every dependency is resolved even if a task
        // is never started.
        return new ServiceTasks(this.keepAliveAckMonitorProvider.get(), this.apLocationReporterProvider.get(), this.cleanupTaskProvider.get(), this.readReceiptConnectionListenerProvider.get(), this.chatPresenterProvider.get(), this.serviceNotificationTaskProvider.get(), this.signalAuthenticatorProvider.get(), this.unitChangeTaskProvider.get(), this.tokenExpirationWatcherProvider.get(), this.conversationCleanupTaskProvider.get(), this.notificationListControllerProvider.get(), this.cellularCallHandlerProvider.get(), this.alertExpirationManagerProvider.get(), this.failedMessageNotifier2Provider.get(), this.discoveryMediaFeatureTaskProvider.get(), this.spiedCleanupTaskProvider.get(), this.proximitySensorServiceProvider.get());
    }
}
