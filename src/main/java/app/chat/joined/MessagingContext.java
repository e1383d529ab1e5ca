/*
 * Immutable bundle of four message dependencies, set once by the constructor; CreateSessionAction
 * and JoinSessionAction read its messageSender to build sessions.
 */
package app.chat.joined;

import app.ack.db.MessageRepository;
import app.conversation.MessageNotificationFactory;
import app.conversation.MessageSessionFactory;
import app.conversation.OnEventListener;

/**
 * Groups the message-related dependencies used to create and join sessions.
 */
public class MessagingContext {
  public final MessageRepository settings;
  public final OnEventListener sessionStore;
  /**
   * The factory whose create() and createSending() the session actions call.
   */
  public final MessageSessionFactory messageSender;
  public final MessageNotificationFactory notifier;

  public MessagingContext(MessageRepository settings,
                   OnEventListener sessionStore,
                   MessageSessionFactory messageSender,
                   MessageNotificationFactory notifier) {
    this.settings = settings;
    this.sessionStore = sessionStore;
    this.messageSender = messageSender;
    this.notifier = notifier;
  }
}
