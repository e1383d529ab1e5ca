package app.connection;

import android.content.Context;
import android.net.wifi.WifiManager;

import app.alerts.DatabaseHelper;
import app.audio.Ringer;
import app.certificate.CertificateValidator;
import app.certificate.TrustStore;
import app.certificate.ValidationFailures;
import app.chat.ui.DraftStore;
import app.alert.AlertLoggingBase;
import app.content.rx.ContentChangeNotifier;
import app.conversation.list.MissedDeclinedCallsList;
import app.crash.CrashReporter;
import app.device.config.BroadcastNotifier;
import app.device.network.DeviceInformation;
import app.log.Logger2;
import app.login.XjwtProtocolOrder;
import app.presenter.PerformanceMonitor;
import app.call.AppComponent;
import app.service.ConversationStore;
import app.conversation.cursor.NotificationStatus;
import app.contact.cache.ContactCache;
import app.contact.cache.ContactRepository;
import app.contact.cache.ContactResources;
import app.contact.cache.LocalContactService;
import app.firebase.messaging.FirebaseTokenManager;
import app.handlers.CompositeHandler;
import app.handlers.ServiceDependencies;
import app.notify2.ServiceNotificationService;
import app.settings.PreferenceHelper;
import app.settings.SamlConfigurationData;
import app.settings.SettingsStore;
import app.util.NetworkAddressResolver;

import java.util.Set;

import r1.a.a;

/**
* A factory for creating ConnectionService objects.
*/
public final class ConnectionFactory implements n1.a.c {
  /**
   * Each field holds a provider rather than an instance, so a fresh or scoped value is pulled on
   * every get() call.
   */
  public final a<ValidationFailures> validationFailuresProvider;

  public final a<CompositeHandler> compositeHandlerProvider;

  public final a<XmppConnectionComponentService> xmppConnectionComponentServiceProvider;

  public final a<Context> contextProvider;

  public final a<DatabaseHelper> databaseHelperProvider;

  public final a<ServiceDependencies> depsProvider;

  public final a<LocalContactService> avatarManagerProvider;

  public final a<PreferenceHelper> deviceStatusProvider;

  public final a<SettingsStore> keyValueStoreProvider;

  public final a<ClientIdentifierBuilder> resourceProvider;

  public final a<ServiceNotificationService> handlerProvider;

  /**
   * The listener set is injected whole; ConnectionService receives the set the provider returns
   * and does not build it itself.
   */
  public final a<Set<ConnectionListener>> listenersProvider;

  public final a<XmppConnectionFactory> factoryProvider;

  public final a<TrustStore> trustStoreProvider;

  public final a<DeviceInformation> deviceInformationProvider;

  public final a<FirebaseTokenManager> fcmTokenManagerProvider;

  public final a<AppComponent> supplierProvider;

  public final a<ConversationStore> conversationStoreProvider;

  public final a<CertificateValidator> certificateValidatorProvider;

  public final a<CredentialCallbackHandler> userSessionProvider;

  public final a<XjwtProtocolOrder> authControllerProvider;

  public final a<CrashReporter> crashReporterProvider;

  public final a<Logger2> loggerProvider;

  public final a<DraftStore> draftStoreProvider;

  public final a<ContactCache> avatarCacheProvider;

  public final a<Ringer> bellProvider;

  public final a<BroadcastNotifier> notifierProvider;

  /**
   * The Wi-Fi manager and the lock manager come from separate providers; the lock manager here is
   * not derived from this WifiManager instance.
   */
  public final a<WifiManager> wifiManagerProvider;

  public final a<WifiLockManager> lockProvider;

  public final a<AlertLoggingBase> alertLoggingBaseProvider;

  public final a<MissedDeclinedCallsList> missedDeclinedCallsListProvider;

  public final a<NotificationStatus> notificationStatusProvider;

  public final a<ContactResources> contactResourcesProvider;

  public final a<ContentChangeNotifier> contentChangeNotifierProvider;

  public final a<PerformanceMonitor> analyticsProvider;

  public final a<NetworkAddressResolver> networkAddressResolverProvider;

  public final a<SamlConfigurationData> samlConfigurationDataProvider;

  public final a<ContactRepository> contactRepositoryProvider;

  public final a<ConfigHolder> configHolderProvider;

  /**
   * The parameter order must match the ConnectionService constructor order used in get(); many
   * arguments share no type, but several are easy to swap if reordered.
   */
  public ConnectionFactory(
      a<ValidationFailures> validationFailuresProvider,
      a<CompositeHandler> compositeHandlerProvider,
      a<XmppConnectionComponentService> xmppConnectionComponentServiceProvider,
      a<Context> contextProvider,
      a<DatabaseHelper> databaseHelperProvider,
      a<ServiceDependencies> depsProvider,
      a<LocalContactService> avatarManagerProvider,
      a<PreferenceHelper> deviceStatusProvider,
      a<SettingsStore> keyValueStoreProvider,
      a<ClientIdentifierBuilder> resourceProvider,
      a<ServiceNotificationService> handlerProvider,
      a<Set<ConnectionListener>> listenersProvider,
      a<XmppConnectionFactory> factoryProvider,
      a<TrustStore> trustStoreProvider,
      a<DeviceInformation> deviceInformationProvider,
      a<FirebaseTokenManager> fcmTokenManagerProvider,
      a<AppComponent> supplierProvider,
      a<ConversationStore> conversationStoreProvider,
      a<CertificateValidator> certificateValidatorProvider,
      a<CredentialCallbackHandler> userSessionProvider,
      a<XjwtProtocolOrder> authControllerProvider,
      a<CrashReporter> crashReporterProvider,
      a<Logger2> loggerProvider,
      a<DraftStore> draftStoreProvider,
      a<ContactCache> avatarCacheProvider,
      a<Ringer> bellProvider,
      a<BroadcastNotifier> notifierProvider,
      a<WifiManager> wifiManagerProvider,
      a<WifiLockManager> lockProvider,
      a<AlertLoggingBase> alertLoggingBaseProvider,
      a<MissedDeclinedCallsList> missedDeclinedCallsListProvider,
      a<NotificationStatus> notificationStatusProvider,
      a<ContactResources> contactResourcesProvider,
      a<ContentChangeNotifier> contentChangeNotifierProvider,
      a<PerformanceMonitor> analyticsProvider,
      a<NetworkAddressResolver> networkAddressResolverProvider,
      a<SamlConfigurationData> samlConfigurationDataProvider,
      a<ContactRepository> contactRepositoryProvider,
      a<ConfigHolder> configHolderProvider) {
    // Every provider is stored as given; none is invoked here, so no dependency is built until
    // get() runs.
    this.validationFailuresProvider = validationFailuresProvider;
    this.compositeHandlerProvider = compositeHandlerProvider;
    this.xmppConnectionComponentServiceProvider = xmppConnectionComponentServiceProvider;
    this.contextProvider = contextProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.depsProvider = depsProvider;
    this.avatarManagerProvider = avatarManagerProvider;
    this.deviceStatusProvider = deviceStatusProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.resourceProvider = resourceProvider;
    this.handlerProvider = handlerProvider;
    this.listenersProvider = listenersProvider;
    this.factoryProvider = factoryProvider;
    this.trustStoreProvider = trustStoreProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.fcmTokenManagerProvider = fcmTokenManagerProvider;
    this.supplierProvider = supplierProvider;
    this.conversationStoreProvider = conversationStoreProvider;
    this.certificateValidatorProvider = certificateValidatorProvider;
    this.userSessionProvider = userSessionProvider;
    this.authControllerProvider = authControllerProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.loggerProvider = loggerProvider;
    this.draftStoreProvider = draftStoreProvider;
    this.avatarCacheProvider = avatarCacheProvider;
    this.bellProvider = bellProvider;
    this.notifierProvider = notifierProvider;
    this.wifiManagerProvider = wifiManagerProvider;
    this.lockProvider = lockProvider;
    this.alertLoggingBaseProvider = alertLoggingBaseProvider;
    this.missedDeclinedCallsListProvider = missedDeclinedCallsListProvider;
    this.notificationStatusProvider = notificationStatusProvider;
    this.contactResourcesProvider = contactResourcesProvider;
    this.contentChangeNotifierProvider = contentChangeNotifierProvider;
    this.analyticsProvider = analyticsProvider;
    this.networkAddressResolverProvider = networkAddressResolverProvider;
    this.samlConfigurationDataProvider = samlConfigurationDataProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.configHolderProvider = configHolderProvider;
  }

  /**
   * Builds a new ConnectionService on each call, resolving all thirty-nine providers in
   * declaration order; any provider that throws aborts construction.
   */
  @Override
  public Object get() {
    // Arguments are passed positionally, so adding or moving a dependency means changing the
    // field, the constructor and this call together.
    return new ConnectionService(
        validationFailuresProvider.get(),
        compositeHandlerProvider.get(),
        xmppConnectionComponentServiceProvider.get(),
        contextProvider.get(),
        databaseHelperProvider.get(),
        depsProvider.get(),
        avatarManagerProvider.get(),
        deviceStatusProvider.get(),
        keyValueStoreProvider.get(),
        resourceProvider.get(),
        handlerProvider.get(),
        listenersProvider.get(),
        factoryProvider.get(),
        trustStoreProvider.get(),
        deviceInformationProvider.get(),
        fcmTokenManagerProvider.get(),
        supplierProvider.get(),
        conversationStoreProvider.get(),
        certificateValidatorProvider.get(),
        userSessionProvider.get(),
        authControllerProvider.get(),
        crashReporterProvider.get(),
        loggerProvider.get(),
        draftStoreProvider.get(),
        avatarCacheProvider.get(),
        bellProvider.get(),
        notifierProvider.get(),
        wifiManagerProvider.get(),
        lockProvider.get(),
        alertLoggingBaseProvider.get(),
        missedDeclinedCallsListProvider.get(),
        notificationStatusProvider.get(),
        contactResourcesProvider.get(),
        contentChangeNotifierProvider.get(),
        analyticsProvider.get(),
        networkAddressResolverProvider.get(),
        samlConfigurationDataProvider.get(),
        contactRepositoryProvider.get(),
        configHolderProvider.get());
  }
}
