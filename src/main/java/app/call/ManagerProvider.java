/*
 * Dagger factory that gathers seventeen background parts of the service, from the keep-alive
 * monitor to the proximity sensor service, and passes them to a new ServiceTasks on each get call.
 * Each provider is read once per call, in the order of the constructor parameters of both this
 * class and ServiceTasks, rather than the alphabetical order of the fields.
 */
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

public final class ManagerProvider implements dagger.internal.Factory {
    /**
     * Each field is final, holds one provider and is set only in the constructor; the fields are
     * listed alphabetically, not in parameter order.
     */
    public final javax.inject.Provider<AlertExpirationManager> alertExpirationManagerProvider;
    public final javax.inject.Provider<ApLocationReporter> apLocationReporterProvider;
    public final javax.inject.Provider<CellularCallHandler> cellularCallHandlerProvider;
    public final javax.inject.Provider<ChatPresenter> chatPresenterProvider;
    public final javax.inject.Provider<CleanupTask> cleanupTaskProvider;
    public final javax.inject.Provider<ConversationCleanupTask> conversationCleanupTaskProvider;
    public final javax.inject.Provider<DiscoveryMediaFeatureTask> discoveryMediaFeatureTaskProvider;
    public final javax.inject.Provider<FailedMessageNotifier2> failedMessageNotifier2Provider;
    public final javax.inject.Provider<KeepAliveAckMonitor> keepAliveAckMonitorProvider;
    public final javax.inject.Provider<NotificationListController> notificationListControllerProvider;
    public final javax.inject.Provider<ProximitySensorService> proximitySensorServiceProvider;
    public final javax.inject.Provider<ReadReceiptConnectionListener> readReceiptConnectionListenerProvider;
    public final javax.inject.Provider<ServiceNotificationTask> serviceNotificationTaskProvider;
    public final javax.inject.Provider<SignalAuthenticator> signalAuthenticatorProvider;
    public final javax.inject.Provider<SpiedCleanupTask> spiedCleanupTaskProvider;
    public final javax.inject.Provider<TokenExpirationWatcher> tokenExpirationWatcherProvider;
    public final javax.inject.Provider<UnitChangeTask> unitChangeTaskProvider;

    /**
     * Parameters are bound by position; each has a distinct element type, so swapping two of them
     * fails to compile instead of wiring the wrong part.
     */
    public ManagerProvider(javax.inject.Provider<KeepAliveAckMonitor> keepAliveAckMonitorProvider, javax.inject.Provider<ApLocationReporter> apLocationReporterProvider, javax.inject.Provider<CleanupTask> cleanupTaskProvider, javax.inject.Provider<ReadReceiptConnectionListener> readReceiptConnectionListenerProvider, javax.inject.Provider<ChatPresenter> chatPresenterProvider, javax.inject.Provider<ServiceNotificationTask> serviceNotificationTaskProvider, javax.inject.Provider<SignalAuthenticator> signalAuthenticatorProvider, javax.inject.Provider<UnitChangeTask> unitChangeTaskProvider, javax.inject.Provider<TokenExpirationWatcher> tokenExpirationWatcherProvider, javax.inject.Provider<ConversationCleanupTask> conversationCleanupTaskProvider, javax.inject.Provider<NotificationListController> notificationListControllerProvider, javax.inject.Provider<CellularCallHandler> cellularCallHandlerProvider, javax.inject.Provider<AlertExpirationManager> alertExpirationManagerProvider, javax.inject.Provider<FailedMessageNotifier2> failedMessageNotifier2Provider, javax.inject.Provider<DiscoveryMediaFeatureTask> discoveryMediaFeatureTaskProvider, javax.inject.Provider<SpiedCleanupTask> spiedCleanupTaskProvider, javax.inject.Provider<ProximitySensorService> proximitySensorServiceProvider) {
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
        // Java evaluates these arguments left to right, so the providers are asked in this order
        // and any setup they do happens in this order too. Whether each ServiceTasks gets fresh
        // parts or shared ones depends on the providers, not on this factory.
        return new ServiceTasks(this.keepAliveAckMonitorProvider.get(), this.apLocationReporterProvider.get(), this.cleanupTaskProvider.get(), this.readReceiptConnectionListenerProvider.get(), this.chatPresenterProvider.get(), this.serviceNotificationTaskProvider.get(), this.signalAuthenticatorProvider.get(), this.unitChangeTaskProvider.get(), this.tokenExpirationWatcherProvider.get(), this.conversationCleanupTaskProvider.get(), this.notificationListControllerProvider.get(), this.cellularCallHandlerProvider.get(), this.alertExpirationManagerProvider.get(), this.failedMessageNotifier2Provider.get(), this.discoveryMediaFeatureTaskProvider.get(), this.spiedCleanupTaskProvider.get(), this.proximitySensorServiceProvider.get());
    }
}
