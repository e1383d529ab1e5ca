/*
 * Wraps the Android Resources from resourcesProvider in a new ResourceProvider on every get call;
 * nothing is cached between calls.
 */
package app.search.v2.factory;

import android.content.res.Resources;

public final class ResourcesPresenterFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<Resources> resourcesProvider;

  public ResourcesPresenterFactory(javax.inject.Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Object get() {
    Resources resources = resourcesProvider.get();
    return new ResourceProvider(resources);
  }
}
