package app.chat.joined;

import app.conversation.ChatEvent;
import app.conversation.MessagePacketListener;

/**
 * Builds an ActiveConversationMessageListener from three lazily resolved providers.
 */
public final class ChatSessionProvider implements n1.a.c {
  public final r1.a.a<ChatEvent> chatEvent;

  public final r1.a.a<ConversationDependencies> conversationDependencies;

  public final r1.a.a<MessagePacketListener> messagePacketListener;

  public ChatSessionProvider(
      r1.a.a<ChatEvent> chatEvent,
      r1.a.a<ConversationDependencies> conversationDependencies,
      r1.a.a<MessagePacketListener> messagePacketListener) {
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
