package app.chat.joined;

import app.chat.join.ChatMessageHandler;

public final class ChatSessionHolderProvider implements n1.a.c {
  public final r1.a.a<ChatMessageHandler> store;

  public ChatSessionHolderProvider(r1.a.a<ChatMessageHandler> store) {
    this.store = store;
  }

  @Override
  public Object get() {
    ChatMessageHandler store = this.store.get();
    return new ChatSessionHolder(store);
  }
}
