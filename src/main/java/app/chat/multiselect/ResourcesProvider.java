/*
 * Wraps the Resources from the injected provider in a new ResourcesHolder each time get() is
 * called; no other state is kept.
 */
package app.chat.multiselect;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesProvider implements Factory {
  public final Provider<Resources> resourcesProvider;

  public ResourcesProvider(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Object get() {
    return new ResourcesHolder(resourcesProvider.get());
  }
}
