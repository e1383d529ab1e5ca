/*
 * Dagger factory that builds a ReceiptRepository from a PlaceholderHolder and a MessageDispatcher.
 */
package app.receipt;

import app.conversation.MessageDispatcher;
import app.conversation.PlaceholderHolder;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ReceiptRepositoryFactory implements Factory<ReceiptRepository> {
  public final Provider<PlaceholderHolder> messageDaoProvider;

  public final Provider<MessageDispatcher> conversationDaoProvider;

  public ReceiptRepositoryFactory(Provider<PlaceholderHolder> messageDaoProvider,
      Provider<MessageDispatcher> conversationDaoProvider) {
    this.messageDaoProvider = messageDaoProvider;
    this.conversationDaoProvider = conversationDaoProvider;
  }

  @Override
  public ReceiptRepository get() {
    // The PlaceholderHolder comes first and the MessageDispatcher second, matching the
    // ReceiptRepository fields messageDao and conversationDao.
    return new ReceiptRepository(messageDaoProvider.get(), conversationDaoProvider.get());
  }
}
