package app.connection;

import app.device.network.DeviceInformation;
import app.log.Logger2;
import app.network.WifiConnectionProvider;
import app.presenter.PerformanceMonitor;
import app.settings.PreferenceHelper;
import app.settings.SettingsStore;

import r1.a.a;

/**
 * Builds a device registration from eight providers; their field names do not match the types they
 * supply.
 */
public final class DependenciesProvider implements n1.a.c {
  /**
   * Supplies a SettingsStore despite its name.
   */
  public final a<SettingsStore> userSessionProvider;

  public final a<y1.c.b.g> clientProvider;

  /**
   * Supplies device information, not an event bus.
   */
  public final a<DeviceInformation> eventBusProvider;

  public final a<PreferenceHelper> appPrefsProvider;

  public final a<y1.c.a.t0> configProvider;

  /**
   * Supplies the performance monitor.
   */
  public final a<PerformanceMonitor> dispatcherProvider;

  /**
   * Supplies the logger.
   */
  public final a<Logger2> environmentProvider;

  /**
   * Supplies the Wi-Fi connection provider, not storage.
   */
  public final a<WifiConnectionProvider> storageProvider;

  public DependenciesProvider(
      a<SettingsStore> userSessionProvider,
      a<y1.c.b.g> clientProvider,
      a<DeviceInformation> eventBusProvider,
      a<PreferenceHelper> appPrefsProvider,
      a<y1.c.a.t0> configProvider,
      a<PerformanceMonitor> dispatcherProvider,
      a<Logger2> environmentProvider,
      a<WifiConnectionProvider> storageProvider) {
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
    // A new registration is built on each call; argument order must match the DeviceRegistration
    // constructor.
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
