/*
 * Dagger factory that builds a new MessageTimeFormatter on each get call from a
 * TimeChangeReceiver, CoverageResources, a ClockProvider and StringResources, each taken from its
 * provider at that moment.
 */
package app.util;

import app.call.ClockProvider;
import app.coverage.CoverageResources;
import app.datetime.StringResources;
import app.receiver.TimeChangeReceiver;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceBundleFactory implements Factory {

  public final Provider<StringResources> stringResourcesProvider;

  public final Provider<ClockProvider> clockProviderProvider;

  public final Provider<CoverageResources> coverageResourcesProvider;

  public final Provider<TimeChangeReceiver> timeChangeReceiverProvider;

  /**
   * Parameters arrive in the reverse of the field declaration order; get passes them on in this
   * constructor order.
   */
  public ServiceBundleFactory(Provider<TimeChangeReceiver> timeChangeReceiverProvider,
      Provider<CoverageResources> coverageResourcesProvider,
      Provider<ClockProvider> clockProviderProvider,
      Provider<StringResources> stringResourcesProvider) {
    this.timeChangeReceiverProvider = timeChangeReceiverProvider;
    this.coverageResourcesProvider = coverageResourcesProvider;
    this.clockProviderProvider = clockProviderProvider;
    this.stringResourcesProvider = stringResourcesProvider;
  }

  @Override
  public Object get() {
    // Nothing is cached, so every call yields a distinct formatter.
    return new MessageTimeFormatter(timeChangeReceiverProvider.get(),
        coverageResourcesProvider.get(), clockProviderProvider.get(),
        stringResourcesProvider.get());
  }
}
