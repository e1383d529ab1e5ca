/*
 * Dagger factory building a new SentCarbonListener per get() call from a ChatEvent, a ChatManager
 * and a MessagePacketListener, fetched in that order from the injected providers at call time. It
 * matches ChatControllerProvider argument for argument and differs only in the class it
 * constructs.
 */
package app.message.carbon;

import app.conversation.ChatEvent;
import app.conversation.MessagePacketListener;
import app.chat.joined.ChatManager;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class GroupControllerProvider implements Factory {
  public final Provider<ChatEvent> eventBusProvider;

  public final Provider<ChatManager> chatManagerProvider;

  public final Provider<MessagePacketListener> listenerProvider;

  public GroupControllerProvider(Provider<ChatEvent> eventBusProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<MessagePacketListener> listenerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.chatManagerProvider = chatManagerProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public Object get() {
    return new SentCarbonListener(eventBusProvider.get(), chatManagerProvider.get(),
        listenerProvider.get());
  }
}
