package app.alert.service;

import app.conversation.ConversationRepository;
import app.log.Logger2;

/**
 * Provides an AlertSubscriptionHub, which depends on an AlertDialogService supplied by its own
 * provider.
 */
public final class MessageHandlerProvider implements n1.a.c {
  public final r1.a.a<AlertDialogService> handler;

  public final r1.a.a<ConversationRepository> chatService;

  public final r1.a.a<Logger2> logger;

  public MessageHandlerProvider(
      r1.a.a<AlertDialogService> handler,
      r1.a.a<ConversationRepository> chatService,
      r1.a.a<Logger2> logger) {
    this.handler = handler;
    this.chatService = chatService;
    this.logger = logger;
  }

  /**
   * Builds a new hub per call; caching, if any, lies with whatever wraps this provider.
   */
  @Override
  public Object get() {
    AlertDialogService handler = this.handler.get();
    ConversationRepository chatService = this.chatService.get();
    Logger2 logger = this.logger.get();
    return new AlertSubscriptionHub(handler, chatService, logger);
  }
}
