package app.ui;

import android.content.res.Resources;

import app.conversation.ConversationRepository;
import app.log.Logger2;
import app.notification.alert.NotificationStringProvider;
import app.settings.PreferenceHelper;

/**
 * Field names do not match their types; the ordering of arguments to Analytics is what matters.
 */
public final class ChatModelFactory implements n1.a.c {
  public final r1.a.a<AnalyticsTracker> sessionProvider;

  public final r1.a.a<ConversationRepository> messageStoreProvider;

  public final r1.a.a<NotificationStringProvider> contactRepositoryProvider;

  public final r1.a.a<PreferenceHelper> preferenceHelperProvider;

  public final r1.a.a<Resources> resourcesProvider;

  public final r1.a.a<Logger2> loggerProvider;

  public ChatModelFactory(
      r1.a.a<AnalyticsTracker> sessionProvider,
      r1.a.a<ConversationRepository> messageStoreProvider,
      r1.a.a<NotificationStringProvider> contactRepositoryProvider,
      r1.a.a<PreferenceHelper> preferenceHelperProvider,
      r1.a.a<Resources> resourcesProvider,
      r1.a.a<Logger2> loggerProvider
  ) {
    this.sessionProvider = sessionProvider;
    this.messageStoreProvider = messageStoreProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.resourcesProvider = resourcesProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Each dependency is fetched on every call, so each get() builds a new Analytics.
   */
  @Override
  public Analytics get() {
    AnalyticsTracker session = sessionProvider.get();
    ConversationRepository messageStore = messageStoreProvider.get();
    NotificationStringProvider contactRepository = contactRepositoryProvider.get();
    PreferenceHelper preferenceHelper = preferenceHelperProvider.get();
    Resources resources = resourcesProvider.get();
    Logger2 logger = loggerProvider.get();
    // Argument order must follow the Analytics constructor: tracker, repository, string provider,
    // preferences, resources, logger.
    return new Analytics(session, messageStore, contactRepository, preferenceHelper, resources, logger
    );
  }
}
