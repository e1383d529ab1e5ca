/*
 * Deferred session set-up as a Kotlin Function0. The constructor captures a MessagingContext, a
 * conversation, an id, a name, a sessionId and a flag. invoke() forwards them to createSending()
 * on the context's messageSender factory. Nothing happens until invoke(), and each invoke()
 * repeats that call with the same captured values.
 */
package app.chat.joined;

import app.alerts.Conversation;
import app.conversation.MessageSessionFactory;

import java.util.UUID;

public final class JoinSessionAction implements kotlin.jvm.functions.Function0 {
  public final MessagingContext context;
  public final Conversation conversation;
  public final UUID id;
  public final String name;
  public final UUID sessionId;
  public final boolean flag;

  @Override
  public final Object invoke() {
    MessageSessionFactory sessionFactory = context.messageSender;
    // Same as CreateSessionAction, but passes the extra sessionId to createSending.
    return sessionFactory.createSending(conversation, id, name, sessionId, flag);
  }

  public JoinSessionAction(MessagingContext context, Conversation conversation,
                    UUID id, String name, UUID sessionId, boolean flag) {
    this.context = context;
    this.conversation = conversation;
    this.id = id;
    this.name = name;
    this.sessionId = sessionId;
    this.flag = flag;
  }
}
