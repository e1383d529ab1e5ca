/*
 * Dagger factory that assembles a MessagingContext from a MessageRepository, an OnEventListener, a
 * MessageSessionFactory and a MessageNotificationFactory. The constructor only stores the four
 * providers. get() calls each once, in the order the MessagingContext constructor takes them, and
 * returns a new context per call. Two get() calls give two contexts, which share instances only if
 * the underlying providers return the same objects.
 */
package app.chat.joined;

import app.ack.db.MessageRepository;
import app.conversation.MessageNotificationFactory;
import app.conversation.MessageSessionFactory;
import app.conversation.OnEventListener;

public final class MessagingContextProvider implements dagger.internal.Factory {
  public final javax.inject.Provider<MessageRepository> settings;

  public final javax.inject.Provider<OnEventListener> sessionStore;

  public final javax.inject.Provider<MessageSessionFactory> messageSender;

  public final javax.inject.Provider<MessageNotificationFactory> notifier;

  public MessagingContextProvider(
      javax.inject.Provider<MessageRepository> settings,
      javax.inject.Provider<OnEventListener> sessionStore,
      javax.inject.Provider<MessageSessionFactory> messageSender,
      javax.inject.Provider<MessageNotificationFactory> notifier) {
    this.settings = settings;
    this.sessionStore = sessionStore;
    this.messageSender = messageSender;
    this.notifier = notifier;
  }

  @Override
  public Object get() {
    MessageRepository messageRepository = settings.get();
    OnEventListener onEventListener = sessionStore.get();
    MessageSessionFactory messageSessionFactory = messageSender.get();
    MessageNotificationFactory messageNotificationFactory = notifier.get();
    return new MessagingContext(messageRepository, onEventListener, messageSessionFactory, messageNotificationFactory);
  }
}
