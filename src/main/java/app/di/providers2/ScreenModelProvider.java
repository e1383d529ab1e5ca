/*
 * Creates an InboxSearchHandler from a t0, a PerformanceMonitor and a Logger2, each obtained from
 * its provider on every get() call.
 */
package app.di.providers2;

import app.log.Logger2;
import app.presenter.PerformanceMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

import xmpp.reconnect.t0;

public final class ScreenModelProvider implements Factory {
  public final Provider<t0> configProvider;
  public final Provider<PerformanceMonitor> repositoryProvider;
  public final Provider<Logger2> navigatorProvider;

  public ScreenModelProvider(Provider<t0> configProvider, Provider<PerformanceMonitor> repositoryProvider,
                            Provider<Logger2> navigatorProvider) {
    this.configProvider = configProvider;
    this.repositoryProvider = repositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public Object get() {
    // configProvider supplies the t0, repositoryProvider the PerformanceMonitor and
    // navigatorProvider the Logger2, in the constructor's argument order.
    return new InboxSearchHandler(configProvider.get(), repositoryProvider.get(), navigatorProvider.get());
  }
}
