package app.connection;

import android.net.wifi.WifiManager;

import app.log.Logger2;

import r1.a.a;

/**
 * Builds a new lock manager from the logger and the Wi-Fi manager on each call.
 */
public final class WifiStateProvider implements n1.a.c {
  public final a<Logger2> loggerProvider;

  public final a<WifiManager> wifiManagerProvider;

  public WifiStateProvider(
      a<Logger2> loggerProvider, a<WifiManager> wifiManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.wifiManagerProvider = wifiManagerProvider;
  }

  @Override
  public Object get() {
    // Each call returns a separate lock manager, so locks are not shared unless the binding is
    // scoped.
    return new WifiLockManager(loggerProvider.get(), wifiManagerProvider.get());
  }
}
