package app.receipt;

import android.content.res.Resources;

/**
 * Builds StatusTextResolver2, not StatusTextResolver, from the same resources provider.
 */
public final class DeliveryTextFactory implements n1.a.c {
  public final r1.a.a<Resources> resourcesProvider;

  public DeliveryTextFactory(r1.a.a<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Object get() {
    return new StatusTextResolver2(resourcesProvider.get());
  }
}
