package app.conversation;

import app.ack.db.MessageRepository;

import n1.a.c;
import r1.a.a;

/**
 * Builds a FailedMessageHandlerFactory around the two providers, so that factory can resolve them
 * later, each time it needs them.
 */
public final class FailedMessageHandlerFactoryFactory implements c {
  public final a<ConversationHandler> conversationHandlerProvider;
  public final a<MessageRepository> messageRepositoryProvider;

  public FailedMessageHandlerFactoryFactory(a<ConversationHandler> conversationHandlerProvider,
      a<MessageRepository> messageRepositoryProvider) {
    this.conversationHandlerProvider = conversationHandlerProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public Object get() {
    // The providers themselves are handed over, not their instances
    return new FailedMessageHandlerFactory(conversationHandlerProvider, messageRepositoryProvider);
  }
}
