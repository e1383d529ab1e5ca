/*
 * Gives a new StatusTextResolver for each get call, with the Resources read from the provider at
 * that call.
 */
package app.receipt;

import android.content.res.Resources;

/**
 * Builds a StatusTextResolver from the resources provider, like StatusTextResolverFactory.
 */
public final class DeliveryTextFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<Resources> resourcesProvider;

  public DeliveryTextFactory(javax.inject.Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Object get() {
    return new StatusTextResolver(resourcesProvider.get());
  }
}
