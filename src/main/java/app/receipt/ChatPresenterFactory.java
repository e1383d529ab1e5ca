/*
 * Dagger factory giving a new ChatPresenter for each get call, with the ReceiptSender and
 * ReadReceiptQueueService read from their providers at that call. Each presenter owns its own
 * subscription, so separate instances run separate loops.
 */
package app.receipt;

public final class ChatPresenterFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<ReceiptSender> messageSourceProvider;

  public final javax.inject.Provider<ReadReceiptQueueService> conversationSourceProvider;

  public ChatPresenterFactory(javax.inject.Provider<ReceiptSender> messageSourceProvider,
      javax.inject.Provider<ReadReceiptQueueService> conversationSourceProvider) {
    this.messageSourceProvider = messageSourceProvider;
    this.conversationSourceProvider = conversationSourceProvider;
  }

  @Override
  public Object get() {
    return new ChatPresenter(messageSourceProvider.get(), conversationSourceProvider.get());
  }
}
