package app.chat.ui;

import android.content.Context;
import android.content.res.Resources;

/**
 * Pairs Resources with a Context in a new ResourceContext on each get(); resources come first, as
 * the constructor expects.
 */
public final class ResourceContextFactory implements n1.a.c {
  public ResourceContextFactory(r1.a.a<Resources> resourcesProvider,
      r1.a.a<Context> contextProvider) {
    this.resourcesProvider = resourcesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return new ResourceContext(resourcesProvider.get(), contextProvider.get());
  }

  public final r1.a.a<Resources> resourcesProvider;

  public final r1.a.a<Context> contextProvider;
}
