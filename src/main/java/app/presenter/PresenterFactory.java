/*
 * Dagger factory that builds a PerformanceMonitor from the TraceFactory (through viewProvider) and
 * the logger, passed in that order, creating a new monitor on each get.
 */
package app.presenter;

import app.log.Logger2;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PresenterFactory implements Factory<PerformanceMonitor> {
  public final Provider<TraceFactory> viewProvider;

  public final Provider<Logger2> settingsProvider;

  public PresenterFactory(Provider<TraceFactory> viewProvider,
      Provider<Logger2> settingsProvider) {
    this.viewProvider = viewProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PerformanceMonitor get() {
    return new PerformanceMonitor(viewProvider.get(), settingsProvider.get());
  }
}
