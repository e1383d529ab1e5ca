/*
 * Dagger factory that builds a new Picasso LruCache on each get(), and Picasso sizes it from the
 * injected Context. The stored resolver plays no part in get().
 */
package app.media.cache;

import android.content.Context;

public final class ImageLoaderProvider implements dagger.internal.Factory {
  public final CacheDirectoryResolver cacheDirectoryResolver;
  public final javax.inject.Provider<Context> contextProvider;

  public ImageLoaderProvider(CacheDirectoryResolver cacheDirectoryResolver,
                             javax.inject.Provider<Context> contextProvider) {
    this.cacheDirectoryResolver = cacheDirectoryResolver;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return new com.squareup.picasso.LruCache(contextProvider.get());
  }
}
