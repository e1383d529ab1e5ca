/*
 * Wraps the injected Android Resources in a new GroupErrorMessages on each get() call; Resources
 * is resolved only when get() runs.
 */
package app.di.core.providers;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesFactory implements Factory {
  public final Provider<Resources> resourcesProvider;

  public ResourcesFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Object get() {
    return new GroupErrorMessages(resourcesProvider.get());
  }
}
