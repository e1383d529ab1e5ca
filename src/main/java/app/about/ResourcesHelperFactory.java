package app.about;

import android.content.res.Resources;

import n1.a.c;

import r1.a.a;

/**
 * Wraps the provided Resources in a new AboutResources on every call.
 */
public final class ResourcesHelperFactory implements c {
  public final a<Resources> resourcesProvider;

  public ResourcesHelperFactory(a<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Object get() {
    return new AboutResources(resourcesProvider.get());
  }
}
