/*
 * Dagger factory that builds NetworkDependencies from the Android context, the connectivity, power
 * and Wi-Fi system managers, a logger and the Wi-Fi connection provider.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import app.log.Logger2;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ConnectivityFactory implements Factory<NetworkDependencies> {
  public final Provider<Context> contextProvider;

  public final Provider<ConnectivityManager> connectivityProvider;

  /**
   * settingsProvider supplies the Logger2 instance, which is the third constructor argument.
   */
  public final Provider<Logger2> settingsProvider;

  public final Provider<PowerManager> powerProvider;

  public final Provider<WifiManager> wifiProvider;

  public final Provider<WifiConnectionProvider> stateProvider;

  public ConnectivityFactory(Provider<Context> contextProvider,
      Provider<ConnectivityManager> connectivityProvider, Provider<Logger2> settingsProvider,
      Provider<PowerManager> powerProvider, Provider<WifiManager> wifiProvider,
      Provider<WifiConnectionProvider> stateProvider) {
    this.contextProvider = contextProvider;
    this.connectivityProvider = connectivityProvider;
    this.settingsProvider = settingsProvider;
    this.powerProvider = powerProvider;
    this.wifiProvider = wifiProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public NetworkDependencies get() {
    // The argument order has to match the NetworkDependencies constructor: context, connectivity
    // manager, logger, power manager, Wi-Fi manager, then the WifiConnectionProvider from
    // stateProvider. Each get builds a new object.
    return new NetworkDependencies(contextProvider.get(), connectivityProvider.get(), settingsProvider.get(), powerProvider.get(), wifiProvider.get(), stateProvider.get());
  }
}
