/*
 * Builds a new ResourceContext on each get() from the Resources and Context supplied by its two
 * providers, asked in that order.
 */
package app.chat.ui;

import android.content.Context;
import android.content.res.Resources;

public final class ResourceContextFactory implements dagger.internal.Factory {
  public ResourceContextFactory(javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<Context> contextProvider) {
    this.resourcesProvider = resourcesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return new ResourceContext(resourcesProvider.get(), contextProvider.get());
  }

  public final javax.inject.Provider<Resources> resourcesProvider;

  public final javax.inject.Provider<Context> contextProvider;
}
