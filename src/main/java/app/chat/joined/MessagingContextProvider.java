package app.chat.joined;

import app.ack.db.MessageRepository;
import app.conversation.MessageNotificationFactory;
import app.conversation.MessageSessionFactory;
import app.conversation.OnEventListener;

/**
 * Builds a new MessagingContext from four lazily resolved providers on each get().
 */
public final class MessagingContextProvider implements n1.a.c {
  public final r1.a.a<MessageRepository> settings;

  public final r1.a.a<OnEventListener> sessionStore;

  public final r1.a.a<MessageSessionFactory> messageSender;

  public final r1.a.a<MessageNotificationFactory> notifier;

  public MessagingContextProvider(
      r1.a.a<MessageRepository> settings,
      r1.a.a<OnEventListener> sessionStore,
      r1.a.a<MessageSessionFactory> messageSender,
      r1.a.a<MessageNotificationFactory> notifier) {
    this.settings = settings;
    this.sessionStore = sessionStore;
    this.messageSender = messageSender;
    this.notifier = notifier;
  }

  /**
   * Providers are resolved in constructor order; each call yields a distinct MessagingContext
   * instance.
   */
  @Override
  public Object get() {
    MessageRepository messageRepository = settings.get();
    OnEventListener onEventListener = sessionStore.get();
    MessageSessionFactory messageSessionFactory = messageSender.get();
    MessageNotificationFactory messageNotificationFactory = notifier.get();
    return new MessagingContext(messageRepository, onEventListener, messageSessionFactory, messageNotificationFactory);
  }
}
