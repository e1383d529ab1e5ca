package app.device.network;

import android.net.wifi.WifiManager;

import app.mobile.core.device.config.BroadcastManager;
import app.di.providers3.CpuSampler;
import app.log.Logger2;
import app.network.WifiConnectionProvider;

/**
 * Builds a new DeviceMonitor per get() from seven providers, each resolved on every call, so any
 * scoping of single instances belongs to the providers themselves.
 */
public final class WifiControllerProvider implements n1.a.c {

  public final r1.a.a<Logger2> storeProvider;

  public final r1.a.a<WifiManager> wifiManagerProvider;

  public final r1.a.a<DeviceInformation> scannerProvider;

  public final r1.a.a<WifiConnectionProvider> eventProvider;

  public final r1.a.a<Receiver> receiverProvider;

  public final r1.a.a<BroadcastManager> settingsProvider;

  public final r1.a.a<CpuSampler> monitorProvider;

  public WifiControllerProvider(r1.a.a<Logger2> storeProvider, r1.a.a<WifiManager> wifiManagerProvider, r1.a.a<DeviceInformation> scannerProvider, r1.a.a<WifiConnectionProvider> eventProvider, r1.a.a<Receiver> receiverProvider, r1.a.a<BroadcastManager> settingsProvider, r1.a.a<CpuSampler> monitorProvider) {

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
    // Resolution order follows the DeviceMonitor constructor order; since the constructor takes
    // several types, keep each value in its own argument position when editing.
    Logger2 store;
    store = storeProvider.get();
    WifiManager wifiManager;
    wifiManager = wifiManagerProvider.get();
    DeviceInformation scanner;
    scanner = scannerProvider.get();
    WifiConnectionProvider event;
    event = eventProvider.get();
    Receiver receiver;
    receiver = receiverProvider.get();
    BroadcastManager settings;
    settings = settingsProvider.get();
    CpuSampler monitor;
    monitor = monitorProvider.get();
    return new DeviceMonitor(store, wifiManager, scanner, event, receiver, settings, monitor);
  }
}
