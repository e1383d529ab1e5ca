/*
 * Plain holder that exposes one ChatMessageHandler, set once at construction.
 */
package app.chat.joined;

import app.chat.join.ChatMessageHandler;

public class ChatSessionHolder {
  public final ChatMessageHandler store;

  public ChatSessionHolder(ChatMessageHandler store) {
    this.store = store;
  }
}
