/*
 * Builds a new DeviceRegistration on each get() from eight providers, calling each once and
 * passing the results positionally in declaration order. The field names do not follow the types:
 * eventBusProvider yields DeviceInformation, environmentProvider a Logger2, storageProvider a
 * WifiConnectionProvider and dispatcherProvider a PerformanceMonitor. The ServiceDiscoveryManager
 * and t0 it draws are the types ConfigClientProvider and ConfigProvider return from a
 * ConfigModule.
 */
package app.connection;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.device.network.DeviceInformation;
import app.log.Logger2;
import app.network.WifiConnectionProvider;
import app.presenter.PerformanceMonitor;
import app.settings.PreferenceHelper;
import app.settings.SettingsStore;


public final class DependenciesProvider implements Factory {
  /**
   * Typed SettingsStore; the first DeviceRegistration argument.
   */
  public final Provider<SettingsStore> userSessionProvider;

  public final Provider<org.jivesoftware.smackx.ServiceDiscoveryManager> clientProvider;

  public final Provider<DeviceInformation> eventBusProvider;

  public final Provider<PreferenceHelper> appPrefsProvider;

  public final Provider<xmpp.reconnect.t0> configProvider;

  public final Provider<PerformanceMonitor> dispatcherProvider;

  public final Provider<Logger2> environmentProvider;

  public final Provider<WifiConnectionProvider> storageProvider;

  /**
   * Stores the providers only; nothing is resolved until get().
   */
  public DependenciesProvider(
      Provider<SettingsStore> userSessionProvider,
      Provider<org.jivesoftware.smackx.ServiceDiscoveryManager> clientProvider,
      Provider<DeviceInformation> eventBusProvider,
      Provider<PreferenceHelper> appPrefsProvider,
      Provider<xmpp.reconnect.t0> configProvider,
      Provider<PerformanceMonitor> dispatcherProvider,
      Provider<Logger2> environmentProvider,
      Provider<WifiConnectionProvider> storageProvider) {
    this.userSessionProvider = userSessionProvider;
    this.clientProvider = clientProvider;
    this.eventBusProvider = eventBusProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.configProvider = configProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.environmentProvider = environmentProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public Object get() {
    return new DeviceRegistration(
        userSessionProvider.get(),
        clientProvider.get(),
        eventBusProvider.get(),
        appPrefsProvider.get(),
        configProvider.get(),
        dispatcherProvider.get(),
        environmentProvider.get(),
        storageProvider.get());
  }
}
