package app.media.cache;

import app.device.FeatureFlags;
import app.log.Logger2;
import app.settings.PreferenceHelper;
import app.util.FileUtils;

public final class MediaRepositoryFactoryProvider implements n1.a.c {
  public final r1.a.a<FeatureFlags> featureFlagsProvider;
  public final r1.a.a<FileUtils> fileUtilsProvider;
  public final r1.a.a<b.g.a.d> memoryImageCacheProvider;
  public final r1.a.a<String> imageTempPathProvider;
  public final r1.a.a<String> imageCachePathProvider;
  public final r1.a.a<MediaCache> mediaCacheProvider;
  public final r1.a.a<PreferenceHelper> preferenceHelperProvider;
  public final r1.a.a<Logger2> loggerProvider;

  public MediaRepositoryFactoryProvider(r1.a.a<FeatureFlags> featureFlagsProvider,
                                        r1.a.a<FileUtils> fileUtilsProvider,
                                        r1.a.a<b.g.a.d> memoryImageCacheProvider,
                                        r1.a.a<String> imageTempPathProvider,
                                        r1.a.a<String> imageCachePathProvider,
                                        r1.a.a<MediaCache> mediaCacheProvider,
                                        r1.a.a<PreferenceHelper> preferenceHelperProvider,
                                        r1.a.a<Logger2> loggerProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.memoryImageCacheProvider = memoryImageCacheProvider;
    this.imageTempPathProvider = imageTempPathProvider;
    this.imageCachePathProvider = imageCachePathProvider;
    this.mediaCacheProvider = mediaCacheProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    return new CleanupTask(featureFlagsProvider.get(),
        fileUtilsProvider.get(),
        memoryImageCacheProvider.get(),
        imageTempPathProvider.get(),
        imageCachePathProvider.get(),
        mediaCacheProvider.get(),
        preferenceHelperProvider.get(),
        loggerProvider.get());
  }
}
