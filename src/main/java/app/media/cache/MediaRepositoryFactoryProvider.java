/*
 * Dagger factory that builds a new CleanupTask on each get() from the current values of its eight
 * providers. These cover feature flags, file utilities, the Picasso memory cache, two image
 * directory paths, the media cache, preferences and the logger. Each provider is called once per
 * get(), so the task sees whatever those providers hand out at that moment.
 */
package app.media.cache;

import app.device.FeatureFlags;
import app.log.Logger2;
import app.settings.PreferenceHelper;
import app.util.FileUtils;

public final class MediaRepositoryFactoryProvider implements dagger.internal.Factory {
  public final javax.inject.Provider<FeatureFlags> featureFlagsProvider;
  public final javax.inject.Provider<FileUtils> fileUtilsProvider;
  public final javax.inject.Provider<com.squareup.picasso.Cache> memoryImageCacheProvider;
  /**
   * Both this provider and the next supply a String, so the compiler cannot catch it if the two
   * are swapped.
   */
  public final javax.inject.Provider<String> imageTempPathProvider;
  public final javax.inject.Provider<String> imageCachePathProvider;
  public final javax.inject.Provider<MediaCache> mediaCacheProvider;
  public final javax.inject.Provider<PreferenceHelper> preferenceHelperProvider;
  public final javax.inject.Provider<Logger2> loggerProvider;

  public MediaRepositoryFactoryProvider(javax.inject.Provider<FeatureFlags> featureFlagsProvider,
                                        javax.inject.Provider<FileUtils> fileUtilsProvider,
                                        javax.inject.Provider<com.squareup.picasso.Cache> memoryImageCacheProvider,
                                        javax.inject.Provider<String> imageTempPathProvider,
                                        javax.inject.Provider<String> imageCachePathProvider,
                                        javax.inject.Provider<MediaCache> mediaCacheProvider,
                                        javax.inject.Provider<PreferenceHelper> preferenceHelperProvider,
                                        javax.inject.Provider<Logger2> loggerProvider) {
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
    // The argument order must match CleanupTask's constructor, with the temp path before the cache
    // path, since both are Strings.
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
