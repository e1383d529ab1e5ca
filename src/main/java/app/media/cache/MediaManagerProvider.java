/*
 * Dagger factory whose get() pulls one value from each of its five providers and builds a new
 * MediaManager from them. Every instance built this way still shares MediaManager's static
 * two-thread upload executor, so creating more managers adds no upload threads.
 */
package app.media.cache;

import app.alerts.DatabaseHelper;
import app.io.provider.UriFileOpener;
import app.prefs.Crypto;

import xmpp.reconnect.t0;

public final class MediaManagerProvider implements dagger.internal.Factory {
  /**
   * Supplies the directory string where downloadMedia writes "<uuid>" and "<uuid>_thumbnail"
   * files.
   */
  public final javax.inject.Provider<String> cacheDirectoryProvider;
  public final javax.inject.Provider<Crypto> fileStoreProvider;
  public final javax.inject.Provider<DatabaseHelper> messageStoreProvider;
  public final javax.inject.Provider<UriFileOpener> mediaStoreProvider;
  public final javax.inject.Provider<t0> connectionProvider;

  public MediaManagerProvider(javax.inject.Provider<String> cacheDirectoryProvider,
                              javax.inject.Provider<Crypto> fileStoreProvider,
                              javax.inject.Provider<DatabaseHelper> messageStoreProvider,
                              javax.inject.Provider<UriFileOpener> mediaStoreProvider,
                              javax.inject.Provider<t0> connectionProvider) {
    this.cacheDirectoryProvider = cacheDirectoryProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.messageStoreProvider = messageStoreProvider;
    this.mediaStoreProvider = mediaStoreProvider;
    this.connectionProvider = connectionProvider;
  }

  @Override
  public Object get() {
    // Arguments follow the constructor order: directory, file crypto, message store, media opener,
    // connection.
    return new MediaManager(cacheDirectoryProvider.get(),
        fileStoreProvider.get(),
        messageStoreProvider.get(),
        mediaStoreProvider.get(),
        connectionProvider.get());
  }
}
