/*
 * Dagger factory that gives each get call a new ChatCreator, built with the MediaManager read from
 * the provider at that call.
 */
package app.chat.message;

import app.media.cache.MediaManager;

public final class ChatCreatorFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<MediaManager> storeProvider;

  public ChatCreatorFactory(javax.inject.Provider<MediaManager> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Object get() {
    return new ChatCreator(storeProvider.get());
  }
}
