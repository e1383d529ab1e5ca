/*
 * Dagger factory that builds a new MediaCache from six injected dependencies on each get(). It
 * opens the cache before returning it, so callers never receive an unopened instance. The
 * dependencies are the logger, the cacheFactoryProvider and cacheEvictorFactoryProvider values, a
 * reader and a writer helper, and the UriFileOpener.
 */
package app.media.cache;

import app.io.provider.KeyWrapper;
import app.io.provider.UriFileOpener;
import app.io.provider.ValueHolder;
import app.log.Logger2;

public final class MediaRepositoryProvider implements dagger.internal.Factory {
  public final javax.inject.Provider<Logger2> logProvider;
  public final javax.inject.Provider<b.e.a.g> cacheFactoryProvider;
  public final javax.inject.Provider<b.e.a.e> cacheEvictorFactoryProvider;
  public final javax.inject.Provider<ValueHolder> gsonReaderFactoryProvider;
  public final javax.inject.Provider<KeyWrapper> gsonWriterFactoryProvider;
  public final javax.inject.Provider<UriFileOpener> fileStreamFactoryProvider;

  public MediaRepositoryProvider(javax.inject.Provider<Logger2> logProvider,
                                 javax.inject.Provider<b.e.a.g> cacheFactoryProvider,
                                 javax.inject.Provider<b.e.a.e> cacheEvictorFactoryProvider,
                                 javax.inject.Provider<ValueHolder> gsonReaderFactoryProvider,
                                 javax.inject.Provider<KeyWrapper> gsonWriterFactoryProvider,
                                 javax.inject.Provider<UriFileOpener> fileStreamFactoryProvider) {
    this.logProvider = logProvider;
    this.cacheFactoryProvider = cacheFactoryProvider;
    this.cacheEvictorFactoryProvider = cacheEvictorFactoryProvider;
    this.gsonReaderFactoryProvider = gsonReaderFactoryProvider;
    this.gsonWriterFactoryProvider = gsonWriterFactoryProvider;
    this.fileStreamFactoryProvider = fileStreamFactoryProvider;
  }

  @Override
  public Object get() {
    MediaCache cache = new MediaCache(logProvider.get(),
        cacheFactoryProvider.get(),
        cacheEvictorFactoryProvider.get(),
        gsonReaderFactoryProvider.get(),
        gsonWriterFactoryProvider.get(),
        fileStreamFactoryProvider.get());
    // Any exception from openCache propagates out of get(), and no instance is returned.
    cache.openCache();
    return cache;
  }
}
