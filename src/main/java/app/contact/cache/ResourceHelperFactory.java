/*
 * Dagger factory that wraps the injected Android Resources in a new ContactResources each time
 * get() is called, resolving the provider only then.
 */
package app.contact.cache;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceHelperFactory implements Factory<ContactResources> {
  public final Provider<Resources> resourcesProvider;

  public ResourceHelperFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ContactResources get() {
    return new ContactResources(resourcesProvider.get());
  }
}
