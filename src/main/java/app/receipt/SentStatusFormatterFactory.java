package app.receipt;

import android.content.res.Resources;

/**
 * Creates a new sent-status formatter per call from the resources provider.
 */
public final class SentStatusFormatterFactory implements n1.a.c {
  public final r1.a.a<Resources> resourcesProvider;

  public SentStatusFormatterFactory(r1.a.a<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Object get() {
    return new SentStatusFormatter(resourcesProvider.get());
  }
}
