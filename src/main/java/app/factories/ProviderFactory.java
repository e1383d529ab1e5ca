/*
 * Dagger factory that builds a ReauthenticationDependencies from a t0 value and a RequestHolder.
 * Each get call asks both providers again, so whether results share instances depends on how those
 * providers are scoped.
 */
package app.factories;

import app.factories.holder.RequestHolder;

import xmpp.reconnect.t0;

public final class ProviderFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<t0> clientProvider;

  public final javax.inject.Provider<RequestHolder> processorProvider;

  public ProviderFactory(
      javax.inject.Provider<t0> clientProvider,
      javax.inject.Provider<RequestHolder> processorProvider
  ) {
    this.clientProvider = clientProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public ReauthenticationDependencies get() {
    t0 client = clientProvider.get();
    RequestHolder processor = processorProvider.get();
    return new ReauthenticationDependencies(client, processor
    );
  }
}
