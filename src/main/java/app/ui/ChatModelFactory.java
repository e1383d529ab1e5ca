/*
 * Dagger factory that builds an Analytics object from six injected dependencies: an
 * AnalyticsTracker, a ConversationRepository, a NotificationStringProvider, a PreferenceHelper,
 * Android Resources and a Logger2. Each get call fetches every dependency from its provider and
 * passes them by position to the Analytics constructor, so the argument order must match that
 * constructor's parameter order.
 */
package app.ui;

import android.content.res.Resources;

import app.conversation.ConversationRepository;
import app.log.Logger2;
import app.notification.alert.NotificationStringProvider;
import app.settings.PreferenceHelper;

public final class ChatModelFactory implements dagger.internal.Factory {
  /**
   * Go by the declared types of these fields: this one yields the AnalyticsTracker,
   * messageStoreProvider yields the ConversationRepository and contactRepositoryProvider yields
   * the NotificationStringProvider.
   */
  public final javax.inject.Provider<AnalyticsTracker> sessionProvider;

  public final javax.inject.Provider<ConversationRepository> messageStoreProvider;

  public final javax.inject.Provider<NotificationStringProvider> contactRepositoryProvider;

  public final javax.inject.Provider<PreferenceHelper> preferenceHelperProvider;

  public final javax.inject.Provider<Resources> resourcesProvider;

  public final javax.inject.Provider<Logger2> loggerProvider;

  public ChatModelFactory(
      javax.inject.Provider<AnalyticsTracker> sessionProvider,
      javax.inject.Provider<ConversationRepository> messageStoreProvider,
      javax.inject.Provider<NotificationStringProvider> contactRepositoryProvider,
      javax.inject.Provider<PreferenceHelper> preferenceHelperProvider,
      javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<Logger2> loggerProvider
  ) {
    this.sessionProvider = sessionProvider;
    this.messageStoreProvider = messageStoreProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.resourcesProvider = resourcesProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Analytics get() {
    // Dependencies are fetched in the constructor's parameter order. An unscoped provider returns
    // a fresh instance on each call.
    AnalyticsTracker session = sessionProvider.get();
    ConversationRepository messageStore = messageStoreProvider.get();
    NotificationStringProvider contactRepository = contactRepositoryProvider.get();
    PreferenceHelper preferenceHelper = preferenceHelperProvider.get();
    Resources resources = resourcesProvider.get();
    Logger2 logger = loggerProvider.get();
    return new Analytics(session, messageStore, contactRepository, preferenceHelper, resources, logger
    );
  }
}
