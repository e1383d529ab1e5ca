/*
 * Dagger factory for AlertSubscriptionHub. get() fetches an AlertDialogService, a
 * ConversationRepository and a Logger2 from the stored providers and passes them, in that order,
 * to a new hub.
 */
package app.alert.service;

import app.conversation.ConversationRepository;
import app.log.Logger2;

public final class MessageHandlerProvider implements dagger.internal.Factory {
  public final javax.inject.Provider<AlertDialogService> handler;

  public final javax.inject.Provider<ConversationRepository> chatService;

  public final javax.inject.Provider<Logger2> logger;

  public MessageHandlerProvider(
      javax.inject.Provider<AlertDialogService> handler,
      javax.inject.Provider<ConversationRepository> chatService,
      javax.inject.Provider<Logger2> logger) {
    this.handler = handler;
    this.chatService = chatService;
    this.logger = logger;
  }

  @Override
  public Object get() {
    // The providers are called in the order the hub's constructor takes them, and no instance is
    // kept between calls.
    AlertDialogService handler = this.handler.get();
    ConversationRepository chatService = this.chatService.get();
    Logger2 logger = this.logger.get();
    return new AlertSubscriptionHub(handler, chatService, logger);
  }
}
