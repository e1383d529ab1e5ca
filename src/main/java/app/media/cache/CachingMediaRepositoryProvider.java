/*
 * Dagger factory that builds a new CachingMediaRepository around the MediaCache from its provider
 * on every get() call.
 */
package app.media.cache;

public final class CachingMediaRepositoryProvider implements dagger.internal.Factory {
  public final javax.inject.Provider<MediaCache> provider;

  public CachingMediaRepositoryProvider(javax.inject.Provider<MediaCache> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    return new CachingMediaRepository(provider.get());
  }
}
