package app.search.v2.factory;

import android.content.res.Resources;

/**
 * Wraps the supplied Resources in a new ResourceProvider on every get call.
 */
public final class ResourcesPresenterFactory implements n1.a.c {
  public final r1.a.a<Resources> resourcesProvider;

  public ResourcesPresenterFactory(r1.a.a<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Object get() {
    Resources resources = resourcesProvider.get();
    return new ResourceProvider(resources);
  }
}
