/*
 * Creates ConnectionService objects for Dagger. It keeps 39 providers, one per constructor
 * argument. Each get() calls every provider once and passes the results positionally to a new
 * ConnectionService. Nothing is cached here, so every get() yields a distinct service; whether its
 * dependencies are shared depends on each provider's own scoping. Because arguments are matched by
 * position, the order of fields, constructor parameters and get() arguments must stay in step with
 * the ConnectionService constructor. Several field names do not match the types they supply, so go
 * by the type parameter.
 */
package app.connection;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;
import android.net.wifi.WifiManager;

import app.alerts.DatabaseHelper;
import app.audio.Ringer;
import app.certificate.FallbackTrustManager;
import app.certificate.TrustStore;
import app.certificate.ValidationFailures;
import app.chat.ui.DraftStore;
import app.alert.AlertLoggingBase;
import app.content.rx.ContentChangeNotifier;
import app.conversation.list.MissedDeclinedCallsList;
import app.crash.CrashReporter;
import app.device.config.EngageBroadcastManager;
import app.device.network.DeviceInformation;
import app.log.Logger2;
import app.login.XjwtProtocolOrder;
import app.presenter.PerformanceMonitor;
import app.call.AppComponent2;
import app.call.Conversation;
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


/**
* A factory for creating ConnectionService objects.
*/
public final class ConnectionFactory implements Factory {
  public final Provider<ValidationFailures> validationFailuresProvider;

  public final Provider<CompositeHandler> compositeHandlerProvider;

  /**
   * XmppConnectionComponentService, the third argument; SessionProvider creates objects of this
   * type.
   */
  public final Provider<XmppConnectionComponentService> xmppConnectionComponentServiceProvider;

  public final Provider<Context> contextProvider;

  public final Provider<DatabaseHelper> databaseHelperProvider;

  public final Provider<ServiceDependencies> depsProvider;

  /**
   * Typed LocalContactService despite its name; the seventh argument.
   */
  public final Provider<LocalContactService> avatarManagerProvider;

  /**
   * Supplies a PreferenceHelper, the eighth argument; DependenciesProvider also draws a
   * PreferenceHelper.
   */
  public final Provider<PreferenceHelper> deviceStatusProvider;

  public final Provider<SettingsStore> keyValueStoreProvider;

  /**
   * Supplies a ClientIdentifierBuilder, the tenth argument.
   */
  public final Provider<ClientIdentifierBuilder> resourceProvider;

  /**
   * ServiceNotificationService, the eleventh argument; ForcedLogoutTask and
   * IncompatibleVersionTask call showDisconnected on this same type.
   */
  public final Provider<ServiceNotificationService> handlerProvider;

  /**
   * A set of ConnectionListener callbacks, each offering only onConnected(); the twelfth argument.
   */
  public final Provider<Set<ConnectionListener>> listenersProvider;

  public final Provider<XmppConnectionFactory> factoryProvider;

  public final Provider<TrustStore> trustStoreProvider;

  /**
   * DeviceInformation, the fifteenth argument; DependenciesProvider draws the same type for
   * DeviceRegistration.
   */
  public final Provider<DeviceInformation> deviceInformationProvider;

  public final Provider<FirebaseTokenManager> fcmTokenManagerProvider;

  /**
   * Typed AppComponent2; the seventeenth argument.
   */
  public final Provider<AppComponent2> supplierProvider;

  /**
   * Typed Conversation; the eighteenth argument.
   */
  public final Provider<Conversation> conversationStoreProvider;

  public final Provider<FallbackTrustManager> certificateValidatorProvider;

  /**
   * Supplies a CredentialCallbackHandler, the twentieth argument.
   */
  public final Provider<CredentialCallbackHandler> userSessionProvider;

  public final Provider<XjwtProtocolOrder> authControllerProvider;

  public final Provider<CrashReporter> crashReporterProvider;

  /**
   * Logger2, the twenty-third argument; WifiStateProvider and DependenciesProvider also take a
   * Logger2 provider.
   */
  public final Provider<Logger2> loggerProvider;

  public final Provider<DraftStore> draftStoreProvider;

  public final Provider<ContactCache> avatarCacheProvider;

  public final Provider<Ringer> bellProvider;

  public final Provider<EngageBroadcastManager> notifierProvider;

  /**
   * Android WifiManager, the twenty-eighth argument, the same type WifiStateProvider passes to
   * WifiLockManager.
   */
  public final Provider<WifiManager> wifiManagerProvider;

  /**
   * WifiLockManager, the twenty-ninth argument, the type WifiStateProvider builds.
   */
  public final Provider<WifiLockManager> lockProvider;

  public final Provider<AlertLoggingBase> alertLoggingBaseProvider;

  public final Provider<MissedDeclinedCallsList> missedDeclinedCallsListProvider;

  public final Provider<NotificationStatus> notificationStatusProvider;

  public final Provider<ContactResources> contactResourcesProvider;

  public final Provider<ContentChangeNotifier> contentChangeNotifierProvider;

  /**
   * Typed PerformanceMonitor; the thirty-fifth argument.
   */
  public final Provider<PerformanceMonitor> analyticsProvider;

  public final Provider<NetworkAddressResolver> networkAddressResolverProvider;

  public final Provider<SamlConfigurationData> samlConfigurationDataProvider;

  public final Provider<ContactRepository> contactRepositoryProvider;

  /**
   * Typed PasswordPolicy; the thirty-ninth and last argument.
   */
  public final Provider<PasswordPolicy> configHolderProvider;

  /**
   * Only stores the providers; no provider is asked for a value until get() runs, so construction
   * creates no dependency.
   */
  public ConnectionFactory(
      Provider<ValidationFailures> validationFailuresProvider,
      Provider<CompositeHandler> compositeHandlerProvider,
      Provider<XmppConnectionComponentService> xmppConnectionComponentServiceProvider,
      Provider<Context> contextProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<ServiceDependencies> depsProvider,
      Provider<LocalContactService> avatarManagerProvider,
      Provider<PreferenceHelper> deviceStatusProvider,
      Provider<SettingsStore> keyValueStoreProvider,
      Provider<ClientIdentifierBuilder> resourceProvider,
      Provider<ServiceNotificationService> handlerProvider,
      Provider<Set<ConnectionListener>> listenersProvider,
      Provider<XmppConnectionFactory> factoryProvider,
      Provider<TrustStore> trustStoreProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<FirebaseTokenManager> fcmTokenManagerProvider,
      Provider<AppComponent2> supplierProvider,
      Provider<Conversation> conversationStoreProvider,
      Provider<FallbackTrustManager> certificateValidatorProvider,
      Provider<CredentialCallbackHandler> userSessionProvider,
      Provider<XjwtProtocolOrder> authControllerProvider,
      Provider<CrashReporter> crashReporterProvider,
      Provider<Logger2> loggerProvider,
      Provider<DraftStore> draftStoreProvider,
      Provider<ContactCache> avatarCacheProvider,
      Provider<Ringer> bellProvider,
      Provider<EngageBroadcastManager> notifierProvider,
      Provider<WifiManager> wifiManagerProvider,
      Provider<WifiLockManager> lockProvider,
      Provider<AlertLoggingBase> alertLoggingBaseProvider,
      Provider<MissedDeclinedCallsList> missedDeclinedCallsListProvider,
      Provider<NotificationStatus> notificationStatusProvider,
      Provider<ContactResources> contactResourcesProvider,
      Provider<ContentChangeNotifier> contentChangeNotifierProvider,
      Provider<PerformanceMonitor> analyticsProvider,
      Provider<NetworkAddressResolver> networkAddressResolverProvider,
      Provider<SamlConfigurationData> samlConfigurationDataProvider,
      Provider<ContactRepository> contactRepositoryProvider,
      Provider<PasswordPolicy> configHolderProvider) {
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

  @Override
  public Object get() {
    // Java evaluates these arguments left to right, so dependencies are created in this order on
    // each call.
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
