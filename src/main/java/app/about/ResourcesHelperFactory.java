/*
 * Wraps the injected Android Resources in a new AboutResources on each get() call; Resources is
 * resolved only when get() runs.
 */
package app.about;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesHelperFactory implements Factory {
  public final Provider<Resources> resourcesProvider;

  public ResourcesHelperFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Object get() {
    return new AboutResources(resourcesProvider.get());
  }
}
