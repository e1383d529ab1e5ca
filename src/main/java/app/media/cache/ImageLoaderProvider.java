package app.media.cache;

import android.content.Context;

public final class ImageLoaderProvider implements n1.a.c {
  public final CacheDirectoryResolver cacheDirectoryResolver;
  public final r1.a.a<Context> contextProvider;

  public ImageLoaderProvider(CacheDirectoryResolver cacheDirectoryResolver,
                             r1.a.a<Context> contextProvider) {
    this.cacheDirectoryResolver = cacheDirectoryResolver;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // The resolver is held but not used; the loader is built from the context alone.
    return new b.g.a.o(contextProvider.get());
  }
}
