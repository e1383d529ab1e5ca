/*
 * Dagger factory returning a new StatusTextResolver for each get call, built with the Resources
 * from the provider at that call; DeliveryTextFactory produces the same type in the same way.
 */
package app.receipt;

import android.content.res.Resources;

public final class StatusTextResolverFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<Resources> resourcesProvider;

  public StatusTextResolverFactory(javax.inject.Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Object get() {
    return new StatusTextResolver(resourcesProvider.get());
  }
}
