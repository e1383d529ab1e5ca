/*
 * Deferred session creation as a Kotlin Function0. The constructor captures a MessagingContext
 * plus a conversation, an id, a name and a flag. invoke() passes the four values to create() on
 * the context's messageSender factory. Nothing runs until invoke(), and each invoke() calls
 * create() again with the same values.
 */
package app.chat.joined;

import app.alerts.Conversation;
import app.conversation.MessageSessionFactory;

import java.util.UUID;

public final class CreateSessionAction implements kotlin.jvm.functions.Function0 {
  public final MessagingContext context;
  public final Conversation conversation;
  public final UUID id;
  public final String name;
  public final boolean flag;

  @Override
  public final Object invoke() {
    MessageSessionFactory sessionFactory = context.messageSender;
    return sessionFactory.create(conversation, id, name, flag);
  }

  public CreateSessionAction(MessagingContext context, Conversation conversation,
                      UUID id, String name, boolean flag) {
    this.context = context;
    this.conversation = conversation;
    this.id = id;
    this.name = name;
    this.flag = flag;
  }
}
