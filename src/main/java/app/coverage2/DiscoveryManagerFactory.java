/*
 * Dagger factory that builds a new CoverageNotifier each time get() is called. It pulls one value
 * from each of the eight providers and passes them straight to the constructor. Nothing is cached
 * here, so whether the pieces are shared or fresh depends on how each provider was bound.
 */
package app.coverage2;

import app.alert.service.AlertDialogService;
import app.chat.visible.LastVisibleConversationHolder;
import app.conversation.ConversationRepository;
import app.coverage.CoverageNotificationFactory;
import app.notification.alert.AlertNotifier;
import app.notification.alert.NewMessageNotifier2;
import app.ui.Analytics;
import app.util.ForegroundChecker;

public final class DiscoveryManagerFactory implements dagger.internal.Factory {
   /**
    * The provider field names do not describe what they supply; the type parameter decides. For
    * example, databaseProvider yields the NewMessageNotifier2, and clientProvider yields the
    * ForegroundChecker.
    */
   public final javax.inject.Provider<NewMessageNotifier2> databaseProvider;
   public final javax.inject.Provider<CoverageNotificationFactory> settingsProvider;
   public final javax.inject.Provider<LastVisibleConversationHolder> presenceProvider;
   public final javax.inject.Provider<ConversationRepository> connectionProvider;
   public final javax.inject.Provider<AlertDialogService> accountProvider;
   public final javax.inject.Provider<AlertNotifier> contactProvider;
   public final javax.inject.Provider<Analytics> networkProvider;
   public final javax.inject.Provider<ForegroundChecker> clientProvider;

   public DiscoveryManagerFactory(javax.inject.Provider<NewMessageNotifier2> databaseProvider, javax.inject.Provider<CoverageNotificationFactory> settingsProvider, javax.inject.Provider<LastVisibleConversationHolder> presenceProvider, javax.inject.Provider<ConversationRepository> connectionProvider, javax.inject.Provider<AlertDialogService> accountProvider, javax.inject.Provider<AlertNotifier> contactProvider, javax.inject.Provider<Analytics> networkProvider, javax.inject.Provider<ForegroundChecker> clientProvider) {
      this.databaseProvider = databaseProvider;
      this.settingsProvider = settingsProvider;
      this.presenceProvider = presenceProvider;
      this.connectionProvider = connectionProvider;
      this.accountProvider = accountProvider;
      this.contactProvider = contactProvider;
      this.networkProvider = networkProvider;
      this.clientProvider = clientProvider;
   }

   @Override
   public Object get() {
      // Each provider is asked exactly once per get(), in field order, so any provider that
      // creates objects produces a new one for every CoverageNotifier.
      NewMessageNotifier2 newMessageNotifier = this.databaseProvider.get();
      CoverageNotificationFactory notificationFactory = this.settingsProvider.get();
      LastVisibleConversationHolder conversationHolder = this.presenceProvider.get();
      ConversationRepository conversationRepository = this.connectionProvider.get();
      AlertDialogService alertDialogService = this.accountProvider.get();
      AlertNotifier alertNotifier = this.contactProvider.get();
      Analytics analytics = this.networkProvider.get();
      ForegroundChecker foregroundChecker = this.clientProvider.get();
      // The argument order must match CoverageNotifier's constructor parameters, because several
      // of these values are passed positionally with no other check.
      return new CoverageNotifier(newMessageNotifier, notificationFactory, conversationHolder, conversationRepository, alertDialogService, alertNotifier, analytics, foregroundChecker);
   }
}
