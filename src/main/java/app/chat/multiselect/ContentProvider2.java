/*
 * Supplies a MultiSelectCalculator built from a LocalContactService and a ClockProvider, both
 * fetched from their providers on each get() call.
 */
package app.chat.multiselect;

import app.call.ClockProvider;
import app.contact.cache.LocalContactService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentProvider2 implements Factory {
  public final Provider<LocalContactService> contentProvider;
  public final Provider<ClockProvider> serviceProvider;

  public ContentProvider2(Provider<LocalContactService> contentProvider,
                                  Provider<ClockProvider> serviceProvider) {
    this.contentProvider = contentProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    // A new calculator is created per call; contentProvider feeds the first argument and
    // serviceProvider the second.
    return new MultiSelectCalculator(contentProvider.get(), serviceProvider.get());
  }
}
