package app.device.network;

import android.content.Context;

import app.log.Logger2;

/**
 * Each get() resolves context and logger, then builds a new ProximitySensorService.
 */
public final class NetworkMonitorProvider implements n1.a.c {

  public final r1.a.a<Context> contextProvider;

  public final r1.a.a<Logger2> storeProvider;

  public NetworkMonitorProvider(r1.a.a<Context> contextProvider, r1.a.a<Logger2> storeProvider) {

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
