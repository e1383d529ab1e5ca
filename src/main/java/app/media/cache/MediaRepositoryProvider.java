package app.media.cache;

import app.io.provider.KeyWrapper;
import app.io.provider.UriFileOpener;
import app.io.provider.ValueHolder;
import app.log.Logger2;

public final class MediaRepositoryProvider implements n1.a.c {
  public final r1.a.a<Logger2> logProvider;
  public final r1.a.a<b.e.a.g> cacheFactoryProvider;
  public final r1.a.a<b.e.a.e> cacheEvictorFactoryProvider;
  public final r1.a.a<ValueHolder> gsonReaderFactoryProvider;
  public final r1.a.a<KeyWrapper> gsonWriterFactoryProvider;
  public final r1.a.a<UriFileOpener> fileStreamFactoryProvider;

  public MediaRepositoryProvider(r1.a.a<Logger2> logProvider,
                                 r1.a.a<b.e.a.g> cacheFactoryProvider,
                                 r1.a.a<b.e.a.e> cacheEvictorFactoryProvider,
                                 r1.a.a<ValueHolder> gsonReaderFactoryProvider,
                                 r1.a.a<KeyWrapper> gsonWriterFactoryProvider,
                                 r1.a.a<UriFileOpener> fileStreamFactoryProvider) {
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
    cache.openCache();
    return cache;
  }
}
