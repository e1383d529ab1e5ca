/*
 * Wraps the Resources from resourcesProvider in a new SearchResources on each get() call, so every
 * caller gets its own wrapper object.
 */
package app.inbox.search;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesWrapperProvider implements Factory {
  public final Provider<Resources> resourcesProvider;

  public ResourcesWrapperProvider(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Object get() {
    return new SearchResources(resourcesProvider.get());
  }
}
