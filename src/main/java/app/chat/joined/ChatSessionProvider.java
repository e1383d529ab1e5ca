/*
 * Dagger factory for ActiveConversationMessageListener. get() takes a ChatEvent, a
 * ConversationDependencies bundle and a MessagePacketListener from the stored providers and hands
 * them, in that order, to a new listener. Nothing is cached, so each call yields a separate
 * listener built from whatever the providers return at that moment.
 */
package app.chat.joined;

import app.conversation.ChatEvent;
import app.conversation.MessagePacketListener;

public final class ChatSessionProvider implements dagger.internal.Factory {
  public final javax.inject.Provider<ChatEvent> chatEvent;

  public final javax.inject.Provider<ConversationDependencies> conversationDependencies;

  public final javax.inject.Provider<MessagePacketListener> messagePacketListener;

  public ChatSessionProvider(
      javax.inject.Provider<ChatEvent> chatEvent,
      javax.inject.Provider<ConversationDependencies> conversationDependencies,
      javax.inject.Provider<MessagePacketListener> messagePacketListener) {
    this.chatEvent = chatEvent;
    this.conversationDependencies = conversationDependencies;
    this.messagePacketListener = messagePacketListener;
  }

  @Override
  public Object get() {
    ChatEvent chatEvent = this.chatEvent.get();
    ConversationDependencies conversationDependencies = this.conversationDependencies.get();
    MessagePacketListener messagePacketListener = this.messagePacketListener.get();
    return new ActiveConversationMessageListener(chatEvent, conversationDependencies, messagePacketListener);
  }
}
