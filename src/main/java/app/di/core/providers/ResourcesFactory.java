package app.di.core.providers;

import android.content.res.Resources;

import n1.a.c;

import r1.a.a;

/**
 * Wraps the provided Resources in a new GroupErrorMessages on every call.
 */
public final class ResourcesFactory implements c {
  public final a<Resources> resourcesProvider;

  public ResourcesFactory(a<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Object get() {
    return new GroupErrorMessages(resourcesProvider.get());
  }
}
