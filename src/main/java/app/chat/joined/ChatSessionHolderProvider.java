/*
 * Dagger factory that wraps the ChatMessageHandler from its provider in a new ChatSessionHolder
 * each time get() is called.
 */
package app.chat.joined;

import app.chat.join.ChatMessageHandler;

public final class ChatSessionHolderProvider implements dagger.internal.Factory {
  public final javax.inject.Provider<ChatMessageHandler> store;

  public ChatSessionHolderProvider(javax.inject.Provider<ChatMessageHandler> store) {
    this.store = store;
  }

  @Override
  public Object get() {
    ChatMessageHandler store = this.store.get();
    return new ChatSessionHolder(store);
  }
}
