package app.receipt;

import android.content.res.Resources;

/**
 * Creates a new resolver per call; each instance reads from the resources it is given.
 */
public final class StatusTextResolverFactory implements n1.a.c {
  public final r1.a.a<Resources> resourcesProvider;

  public StatusTextResolverFactory(r1.a.a<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Object get() {
    return new StatusTextResolver(resourcesProvider.get());
  }
}
