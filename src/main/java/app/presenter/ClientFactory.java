package app.presenter;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a TraceFactory per get() from the single injected provider.
 */
public final class ClientFactory implements Factory<TraceFactory> {
  public final Provider<b.d.b.r.c> clockProvider;

  public ClientFactory(Provider<b.d.b.r.c> clockProvider) {
    this.clockProvider = clockProvider;
  }

  @Override
  public TraceFactory get() {
    return new TraceFactory(clockProvider.get());
  }
}
