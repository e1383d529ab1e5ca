package app.media.cache;

import app.alerts.DatabaseHelper;
import app.io.provider.UriFileOpener;
import app.prefs.Crypto;

import xmpp.reconnect.t0;

public final class MediaManagerProvider implements n1.a.c {
  public final r1.a.a<String> cacheDirectoryProvider;
  public final r1.a.a<Crypto> fileStoreProvider;
  public final r1.a.a<DatabaseHelper> messageStoreProvider;
  public final r1.a.a<UriFileOpener> mediaStoreProvider;
  public final r1.a.a<t0> connectionProvider;

  public MediaManagerProvider(r1.a.a<String> cacheDirectoryProvider,
                              r1.a.a<Crypto> fileStoreProvider,
                              r1.a.a<DatabaseHelper> messageStoreProvider,
                              r1.a.a<UriFileOpener> mediaStoreProvider,
                              r1.a.a<t0> connectionProvider) {
    this.cacheDirectoryProvider = cacheDirectoryProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.messageStoreProvider = messageStoreProvider;
    this.mediaStoreProvider = mediaStoreProvider;
    this.connectionProvider = connectionProvider;
  }

  @Override
  public Object get() {
    return new MediaManager(cacheDirectoryProvider.get(),
        fileStoreProvider.get(),
        messageStoreProvider.get(),
        mediaStoreProvider.get(),
        connectionProvider.get());
  }
}
