/*
 * Dagger factory that wraps the injected FirebasePerformance instance, supplied through
 * clockProvider, in a new TraceFactory on each get call.
 */
package app.presenter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ClientFactory implements Factory<TraceFactory> {
  public final Provider<com.google.firebase.perf.FirebasePerformance> clockProvider;

  public ClientFactory(Provider<com.google.firebase.perf.FirebasePerformance> clockProvider) {
    this.clockProvider = clockProvider;
  }

  @Override
  public TraceFactory get() {
    return new TraceFactory(clockProvider.get());
  }
}
