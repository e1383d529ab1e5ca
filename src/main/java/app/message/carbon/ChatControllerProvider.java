package app.message.carbon;

import app.conversation.ChatEvent;
import app.conversation.MessagePacketListener;
import app.chat.joined.ChatManager;

import n1.a.c;
import r1.a.a;

/**
 * Builds a ReceivedCarbonListener from the same three dependencies as GroupControllerProvider.
 */
public final class ChatControllerProvider implements c {
  public final a<ChatEvent> eventBusProvider;

  public final a<ChatManager> chatManagerProvider;

  public final a<MessagePacketListener> listenerProvider;

  public ChatControllerProvider(a<ChatEvent> eventBusProvider,
      a<ChatManager> chatManagerProvider,
      a<MessagePacketListener> listenerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.chatManagerProvider = chatManagerProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public Object get() {
    return new ReceivedCarbonListener(eventBusProvider.get(), chatManagerProvider.get(),
        listenerProvider.get());
  }
}
