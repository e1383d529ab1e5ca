package app.coverage2;

import app.alert.service.AlertDialogService;
import app.chat.visible.LastVisibleConversationHolder;
import app.conversation.ConversationRepository;
import app.coverage.CoverageNotificationFactory;
import app.notification.alert.AlertNotifier;
import app.notification.alert.NewMessageNotifier2;
import app.ui.Analytics;
import app.util.ForegroundChecker;

/**
 * Builds a CoverageNotifier from eight providers. Each field name does not match the type it
 * supplies; the generic type is the one that counts.
 */
public final class DiscoveryManagerFactory implements n1.a.c {
   public final r1.a.a<NewMessageNotifier2> databaseProvider;
   public final r1.a.a<CoverageNotificationFactory> settingsProvider;
   public final r1.a.a<LastVisibleConversationHolder> presenceProvider;
   public final r1.a.a<ConversationRepository> connectionProvider;
   public final r1.a.a<AlertDialogService> accountProvider;
   public final r1.a.a<AlertNotifier> contactProvider;
   public final r1.a.a<Analytics> networkProvider;
   public final r1.a.a<ForegroundChecker> clientProvider;

   public DiscoveryManagerFactory(r1.a.a<NewMessageNotifier2> databaseProvider, r1.a.a<CoverageNotificationFactory> settingsProvider, r1.a.a<LastVisibleConversationHolder> presenceProvider, r1.a.a<ConversationRepository> connectionProvider, r1.a.a<AlertDialogService> accountProvider, r1.a.a<AlertNotifier> contactProvider, r1.a.a<Analytics> networkProvider, r1.a.a<ForegroundChecker> clientProvider) {
      this.databaseProvider = databaseProvider;
      this.settingsProvider = settingsProvider;
      this.presenceProvider = presenceProvider;
      this.connectionProvider = connectionProvider;
      this.accountProvider = accountProvider;
      this.contactProvider = contactProvider;
      this.networkProvider = networkProvider;
      this.clientProvider = clientProvider;
   }

   /**
    * Every call reads each provider once, in field order, and then creates a new CoverageNotifier.
    */
   @Override
   public Object get() {
      NewMessageNotifier2 newMessageNotifier = this.databaseProvider.get();
      CoverageNotificationFactory notificationFactory = this.settingsProvider.get();
      LastVisibleConversationHolder conversationHolder = this.presenceProvider.get();
      ConversationRepository conversationRepository = this.connectionProvider.get();
      AlertDialogService alertDialogService = this.accountProvider.get();
      AlertNotifier alertNotifier = this.contactProvider.get();
      Analytics analytics = this.networkProvider.get();
      ForegroundChecker foregroundChecker = this.clientProvider.get();
      // The argument order must match the CoverageNotifier constructor, because several of these
      // types could be swapped without a compile error.
      return new CoverageNotifier(newMessageNotifier, notificationFactory, conversationHolder, conversationRepository, alertDialogService, alertNotifier, analytics, foregroundChecker);
   }
}
