package app.chat.message;

import app.media.cache.MediaManager;

/**
 * Creates a new chat creator per call from the media manager provider.
 */
public final class ChatCreatorFactory implements n1.a.c {
  public final r1.a.a<MediaManager> storeProvider;

  public ChatCreatorFactory(r1.a.a<MediaManager> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Object get() {
    return new ChatCreator(storeProvider.get());
  }
}
