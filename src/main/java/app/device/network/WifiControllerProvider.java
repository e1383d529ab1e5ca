/*
 * Dagger factory that assembles a DeviceMonitor from seven providers. get() resolves them in field
 * order and passes them by position to the DeviceMonitor constructor, building a new monitor on
 * every call. Some of the inputs have factories in this package: WifiScannerProvider builds
 * DeviceInformation and ReceiverProvider builds EngageBroadcastHolder.
 */
package app.device.network;

import android.net.wifi.WifiManager;

import app.device.config.EngageBroadcastManager;
import app.di.providers3.CpuSampler;
import app.log.Logger2;
import app.network.WifiConnectionProvider;

public final class WifiControllerProvider implements dagger.internal.Factory {

  public final javax.inject.Provider<Logger2> storeProvider;

  public final javax.inject.Provider<WifiManager> wifiManagerProvider;

  /**
   * Supplies the DeviceInformation passed third to DeviceMonitor; WifiScannerProvider is a factory
   * that produces this type.
   */
  public final javax.inject.Provider<DeviceInformation> scannerProvider;

  public final javax.inject.Provider<WifiConnectionProvider> eventProvider;

  /**
   * Supplies the EngageBroadcastHolder, a type that wraps an EngageBroadcastManager, as
   * ReceiverProvider shows.
   */
  public final javax.inject.Provider<EngageBroadcastHolder> receiverProvider;

  /**
   * Supplies an EngageBroadcastManager directly as well. ServiceProvider builds a new manager per
   * get(), so this one and the one inside the holder are the same object only if the binding is
   * scoped.
   */
  public final javax.inject.Provider<EngageBroadcastManager> settingsProvider;

  public final javax.inject.Provider<CpuSampler> monitorProvider;

  public WifiControllerProvider(javax.inject.Provider<Logger2> storeProvider, javax.inject.Provider<WifiManager> wifiManagerProvider, javax.inject.Provider<DeviceInformation> scannerProvider, javax.inject.Provider<WifiConnectionProvider> eventProvider, javax.inject.Provider<EngageBroadcastHolder> receiverProvider, javax.inject.Provider<EngageBroadcastManager> settingsProvider, javax.inject.Provider<CpuSampler> monitorProvider) {

    this.storeProvider = storeProvider;

    this.wifiManagerProvider = wifiManagerProvider;

    this.scannerProvider = scannerProvider;

    this.eventProvider = eventProvider;

    this.receiverProvider = receiverProvider;

    this.settingsProvider = settingsProvider;

    this.monitorProvider = monitorProvider;

  }

  @Override
  public Object get() {
    Logger2 store;
    store = storeProvider.get();
    WifiManager wifiManager;
    wifiManager = wifiManagerProvider.get();
    DeviceInformation scanner;
    scanner = scannerProvider.get();
    WifiConnectionProvider event;
    event = eventProvider.get();
    EngageBroadcastHolder receiver;
    receiver = receiverProvider.get();
    EngageBroadcastManager settings;
    settings = settingsProvider.get();
    CpuSampler monitor;
    monitor = monitorProvider.get();
    // All seven values are resolved before the constructor runs, so a provider that throws stops
    // the build before any DeviceMonitor exists.
    return new DeviceMonitor(store, wifiManager, scanner, event, receiver, settings, monitor);
  }
}
