/*
 * Dagger factory for ProximitySensorService. Each get() resolves the Context first and then the
 * Logger2, and passes both to a new service. Nothing is cached, so repeated calls create separate
 * services.
 */
package app.device.network;

import android.content.Context;

import app.log.Logger2;

public final class NetworkMonitorProvider implements dagger.internal.Factory {

  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<Logger2> storeProvider;

  public NetworkMonitorProvider(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Logger2> storeProvider) {

    this.contextProvider = contextProvider;

    this.storeProvider = storeProvider;

  }

  @Override
  public Object get() {
    Context context;
    context = contextProvider.get();
    Logger2 store;
    store = storeProvider.get();
    return new ProximitySensorService(context, store);
  }
}
