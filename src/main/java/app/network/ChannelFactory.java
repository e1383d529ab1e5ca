/*
 * Dagger factory that builds a NetworkService from four injected providers: network dependencies,
 * the Wi-Fi connection provider, a lifecycle tracker and the logger.
 */
package app.network;

import app.lifecycle.LifecycleTracker;
import app.log.Logger2;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ChannelFactory implements Factory<NetworkService> {
  public final Provider<NetworkDependencies> cacheProvider;

  public final Provider<WifiConnectionProvider> entryProvider;

  public final Provider<LifecycleTracker> storeProvider;

  public final Provider<Logger2> settingsProvider;

  public ChannelFactory(Provider<NetworkDependencies> cacheProvider,
      Provider<WifiConnectionProvider> entryProvider, Provider<LifecycleTracker> storeProvider,
      Provider<Logger2> settingsProvider) {
    this.cacheProvider = cacheProvider;
    this.entryProvider = entryProvider;
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public NetworkService get() {
    // Each call asks every provider again and passes the results in constructor order, so each get
    // returns a new NetworkService.
    return new NetworkService(cacheProvider.get(), entryProvider.get(), storeProvider.get(), settingsProvider.get());
  }
}
