/*
 * Dagger factory for EngageBroadcastManager that keeps four injected providers and resolves none
 * of them until get() is called. Nothing is cached here, so whether callers share one manager
 * depends on how the binding that uses this factory is scoped.
 */
package app.device.config;

import android.content.Context;

import app.certificate.AppContext;
import app.log.Logger2;

/**
 * Builds a new EngageBroadcastManager per get(), resolving all four providers each time.
 */
public final class ServiceProvider implements dagger.internal.Factory {

  /**
   * Supplies the AppContext; ServiceFactory is one factory that builds this type from a Context.
   */
  public final javax.inject.Provider<AppContext> settingsProvider;

  public final javax.inject.Provider<Context> contextProvider;

  /**
   * Supplies the LocalBroadcastHelper; StorageProvider is one factory that builds this type from a
   * Context.
   */
  public final javax.inject.Provider<LocalBroadcastHelper> holderProvider;

  public final javax.inject.Provider<Logger2> storeProvider;

  public ServiceProvider(javax.inject.Provider<AppContext> settingsProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<LocalBroadcastHelper> holderProvider, javax.inject.Provider<Logger2> storeProvider) {

    this.settingsProvider = settingsProvider;

    this.contextProvider = contextProvider;

    this.holderProvider = holderProvider;

    this.storeProvider = storeProvider;

  }

  @Override
  public Object get() {
    // Resolution follows the EngageBroadcastManager constructor order: settings, context, holder,
    // logger.
    AppContext settings;
    settings = settingsProvider.get();
    Context context;
    context = contextProvider.get();
    LocalBroadcastHelper holder;
    holder = holderProvider.get();
    Logger2 store;
    store = storeProvider.get();
    return new EngageBroadcastManager(settings, context, holder, store);
  }
}
