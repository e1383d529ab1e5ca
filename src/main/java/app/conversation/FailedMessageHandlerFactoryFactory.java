/*
 * Dagger factory that hands a FailedMessageHandlerFactory the ConversationHandler and
 * MessageRepository providers.
 */
package app.conversation;

import app.ack.db.MessageRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class FailedMessageHandlerFactoryFactory implements Factory {
  public final Provider<ConversationHandler> conversationHandlerProvider;
  public final Provider<MessageRepository> messageRepositoryProvider;

  public FailedMessageHandlerFactoryFactory(Provider<ConversationHandler> conversationHandlerProvider,
      Provider<MessageRepository> messageRepositoryProvider) {
    this.conversationHandlerProvider = conversationHandlerProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  /**
   * Nothing is resolved here: the ConversationHandler and its dependencies are built only when the
   * receiving factory calls get() on its provider.
   */
  @Override
  public Object get() {
    // The providers themselves are handed over, not their instances
    return new FailedMessageHandlerFactory(conversationHandlerProvider, messageRepositoryProvider);
  }
}
