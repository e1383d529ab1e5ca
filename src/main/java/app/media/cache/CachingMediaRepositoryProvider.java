package app.media.cache;

public final class CachingMediaRepositoryProvider implements n1.a.c {
  public final r1.a.a<MediaCache> provider;

  public CachingMediaRepositoryProvider(r1.a.a<MediaCache> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    return new CachingMediaRepository(provider.get());
  }
}
