/*
 * Builds a new WifiLockManager on each get() from a Logger2 and the Android WifiManager, calling
 * each provider once; ConnectionFactory's lockProvider asks for this same type.
 */
package app.connection;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.net.wifi.WifiManager;

import app.log.Logger2;


public final class WifiStateProvider implements Factory {
  public final Provider<Logger2> loggerProvider;

  public final Provider<WifiManager> wifiManagerProvider;

  public WifiStateProvider(
      Provider<Logger2> loggerProvider, Provider<WifiManager> wifiManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.wifiManagerProvider = wifiManagerProvider;
  }

  @Override
  public Object get() {
    return new WifiLockManager(loggerProvider.get(), wifiManagerProvider.get());
  }
}
