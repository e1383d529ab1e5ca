/*
 * Dagger factory returning a new SentStatusFormatter on each get call, built with the Resources
 * taken from the provider at that call.
 */
package app.receipt;

import android.content.res.Resources;

public final class SentStatusFormatterFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<Resources> resourcesProvider;

  public SentStatusFormatterFactory(javax.inject.Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Object get() {
    return new SentStatusFormatter(resourcesProvider.get());
  }
}
