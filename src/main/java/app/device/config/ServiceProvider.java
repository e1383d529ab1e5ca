package app.device.config;

import android.content.Context;

import app.device.AppContext;
import app.log.Logger2;

/**
 * Builds a new BroadcastManager per get(), resolving all four providers each time.
 */
public final class ServiceProvider implements n1.a.c {

  public final r1.a.a<AppContext> settingsProvider;

  public final r1.a.a<Context> contextProvider;

  public final r1.a.a<Holder> holderProvider;

  public final r1.a.a<Logger2> storeProvider;

  public ServiceProvider(r1.a.a<AppContext> settingsProvider, r1.a.a<Context> contextProvider, r1.a.a<Holder> holderProvider, r1.a.a<Logger2> storeProvider) {

    this.settingsProvider = settingsProvider;

    this.contextProvider = contextProvider;

    this.holderProvider = holderProvider;

    this.storeProvider = storeProvider;

  }

  @Override
  public Object get() {
    // Resolution follows the BroadcastManager constructor order: settings, context, holder,
    // logger.
    AppContext settings;
    settings = settingsProvider.get();
    Context context;
    context = contextProvider.get();
    Holder holder;
    holder = holderProvider.get();
    Logger2 store;
    store = storeProvider.get();
    return new BroadcastManager(settings, context, holder, store);
  }
}
