/*
 * Dagger factory that resolves the "image-tmp" path under the app cache directory on each get().
 * For example, a cache dir of /x/cache gives "/x/cache/image-tmp". requireNonNull enforces the
 * non-null provides contract, though the string concatenation in resolvePath never yields null.
 */
package app.media.cache;

import android.content.Context;

import java.util.Objects;

public final class ImageTmpDirProvider implements dagger.internal.Factory {
  public final CacheDirectoryResolver cacheDirectoryResolver;
  public final javax.inject.Provider<Context> contextProvider;

  public ImageTmpDirProvider(CacheDirectoryResolver cacheDirectoryResolver,
                             javax.inject.Provider<Context> contextProvider) {
    this.cacheDirectoryResolver = cacheDirectoryResolver;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(cacheDirectoryResolver.resolvePath(contextProvider.get(), "image-tmp"),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
