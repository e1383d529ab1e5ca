/*
 * Dagger factory that, on every get() call, pulls a ChatEvent, a ChatManager and a
 * MessagePacketListener from its three providers and passes them, in that order, to a new
 * ReceivedCarbonListener. The providers are read only when get() runs, not at construction.
 */
package app.message.carbon;

import app.conversation.ChatEvent;
import app.conversation.MessagePacketListener;
import app.chat.joined.ChatManager;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class ChatControllerProvider implements Factory {
  public final Provider<ChatEvent> eventBusProvider;

  public final Provider<ChatManager> chatManagerProvider;

  public final Provider<MessagePacketListener> listenerProvider;

  public ChatControllerProvider(Provider<ChatEvent> eventBusProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<MessagePacketListener> listenerProvider) {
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
