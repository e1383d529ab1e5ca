package app.receipt;

/**
 * Builds a new presenter on each get call from the two providers.
 */
public final class ChatPresenterFactory implements n1.a.c {
  public final r1.a.a<ReceiptSender> messageSourceProvider;

  public final r1.a.a<ReadReceiptQueueService> conversationSourceProvider;

  public ChatPresenterFactory(r1.a.a<ReceiptSender> messageSourceProvider,
      r1.a.a<ReadReceiptQueueService> conversationSourceProvider) {
    this.messageSourceProvider = messageSourceProvider;
    this.conversationSourceProvider = conversationSourceProvider;
  }

  @Override
  public Object get() {
    // Each call yields a fresh instance; providers are resolved at this point, not at
    // construction.
    return new ChatPresenter(messageSourceProvider.get(), conversationSourceProvider.get());
  }
}
