/*
 * Dagger factory that assembles an AlertDialogService from an EngageBroadcastManager, a
 * NotificationFilter and a Logger2. The constructor only stores the three providers. get() calls
 * each one once and passes the results in that order, so every call yields a new
 * AlertDialogService.
 */
package app.alert.service;

import app.conversation.cursor.NotificationFilter;
import app.device.config.EngageBroadcastManager;
import app.log.Logger2;

public final class ChatServiceProvider implements dagger.internal.Factory {
  public final javax.inject.Provider<EngageBroadcastManager> settings;

  public final javax.inject.Provider<NotificationFilter> chatRepository;

  public final javax.inject.Provider<Logger2> logger;

  public ChatServiceProvider(
      javax.inject.Provider<EngageBroadcastManager> settings,
      javax.inject.Provider<NotificationFilter> chatRepository,
      javax.inject.Provider<Logger2> logger) {
    this.settings = settings;
    this.chatRepository = chatRepository;
    this.logger = logger;
  }

  @Override
  public Object get() {
    EngageBroadcastManager settings = this.settings.get();
    NotificationFilter chatRepository = this.chatRepository.get();
    Logger2 logger = this.logger.get();
    return new AlertDialogService(settings, chatRepository, logger);
  }
}
