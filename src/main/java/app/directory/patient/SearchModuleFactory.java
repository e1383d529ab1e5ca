package app.directory.patient;

import app.chat.info.NavigationService;
import app.chat.muc.ConversationContextRepository;
import app.chat.muc.EphemeralJidFactory;
import app.conversation.ConversationRepository;
import app.log.Logger2;
import app.patient.query.PatientLinkService;
import app.settings.SettingsStore;
import app.terminology.TerminologyMapper;
import app.ui.Analytics;

import r1.a.a;

/**
 * Holds nine providers, each rejected if null at construction with its 1-based argument index.
 */
public final class SearchModuleFactory {
   public final a<PatientLinkService> navigatorProvider;
   public final a<SettingsStore> prefsProvider;
   public final a<Analytics> accountProvider;
   public final a<NavigationService> phoneProvider;
   public final a<TerminologyMapper> appSettingsProvider;
   public final a<ConversationRepository> repositoryProvider;
   public final a<ConversationContextRepository> serviceProvider;
   public final a<EphemeralJidFactory> localeProvider;
   public final a<Logger2> loggerProvider;

   public SearchModuleFactory(a<PatientLinkService> navigatorProvider, a<SettingsStore> prefsProvider, a<Analytics> accountProvider, a<NavigationService> phoneProvider, a<TerminologyMapper> appSettingsProvider, a<ConversationRepository> repositoryProvider, a<ConversationContextRepository> serviceProvider, a<EphemeralJidFactory> localeProvider, a<Logger2> loggerProvider) {
      this.navigatorProvider = checkNotNull(navigatorProvider, 1);
      this.prefsProvider = checkNotNull(prefsProvider, 2);
      this.accountProvider = checkNotNull(accountProvider, 3);
      this.phoneProvider = checkNotNull(phoneProvider, 4);
      this.appSettingsProvider = checkNotNull(appSettingsProvider, 5);
      this.repositoryProvider = checkNotNull(repositoryProvider, 6);
      this.serviceProvider = checkNotNull(serviceProvider, 7);
      this.localeProvider = checkNotNull(localeProvider, 8);
      this.loggerProvider = checkNotNull(loggerProvider, 9);
   }

   /**
    * Throws with the argument index so a null binding can be located; the builder size is only a
    * capacity hint.
    */
   public static <T> T checkNotNull(T value, int index) {
      if (value == null) {
         String indexText = String.valueOf(index);
         int indexLength = indexText.length();
         StringBuilder message = new StringBuilder(indexLength + 105);
         message.append("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ");
         message.append(index);
         throw new NullPointerException(message.toString());
      } else {
         return value;
      }
   }
}
