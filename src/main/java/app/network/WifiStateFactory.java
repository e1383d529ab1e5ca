/*
 * Dagger factory that builds a WifiConnectionProvider from the connectivity manager, the settings
 * store and the Wi-Fi manager.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import app.settings.SettingsStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WifiStateFactory implements Factory<WifiConnectionProvider> {
  public final Provider<ConnectivityManager> connectivityProvider;

  /**
   * clockProvider supplies the SettingsStore, which is passed as the middle constructor argument.
   */
  public final Provider<SettingsStore> clockProvider;

  public final Provider<WifiManager> wifiProvider;

  public WifiStateFactory(Provider<ConnectivityManager> connectivityProvider,
      Provider<SettingsStore> clockProvider, Provider<WifiManager> wifiProvider) {
    this.connectivityProvider = connectivityProvider;
    this.clockProvider = clockProvider;
    this.wifiProvider = wifiProvider;
  }

  @Override
  public WifiConnectionProvider get() {
    return new WifiConnectionProvider(connectivityProvider.get(), clockProvider.get(), wifiProvider.get());
  }
}
