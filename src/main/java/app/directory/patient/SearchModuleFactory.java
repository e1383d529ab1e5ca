/*
 * Holds nine providers for the patient-search dependencies and checks each one for null at
 * construction, so a missing binding fails at once instead of on first use. It does not implement
 * Factory and has no get method, so callers read the public provider fields directly. The static
 * checkNotNull helper throws NullPointerException with the one-based argument index in its
 * message, which points to the constructor parameter that was null.
 */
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

import javax.inject.Provider;

public final class SearchModuleFactory {
   public final Provider<PatientLinkService> navigatorProvider;
   public final Provider<SettingsStore> prefsProvider;
   public final Provider<Analytics> accountProvider;
   public final Provider<NavigationService> phoneProvider;
   public final Provider<TerminologyMapper> appSettingsProvider;
   public final Provider<ConversationRepository> repositoryProvider;
   public final Provider<ConversationContextRepository> serviceProvider;
   public final Provider<EphemeralJidFactory> localeProvider;
   public final Provider<Logger2> loggerProvider;

   public SearchModuleFactory(Provider<PatientLinkService> navigatorProvider, Provider<SettingsStore> prefsProvider, Provider<Analytics> accountProvider, Provider<NavigationService> phoneProvider, Provider<TerminologyMapper> appSettingsProvider, Provider<ConversationRepository> repositoryProvider, Provider<ConversationContextRepository> serviceProvider, Provider<EphemeralJidFactory> localeProvider, Provider<Logger2> loggerProvider) {
      // Indices run from 1 to 9 in parameter order. Keep them in step if parameters are added or
      // reordered, or the message will name the wrong argument.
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
    * Returns the value unchanged when it is non-null, so the check can wrap each field assignment
    * inline.
    */
   public static <T> T checkNotNull(T value, int index) {
      if (value == null) {
         String indexText = String.valueOf(index);
         int indexLength = indexText.length();
         // Capacity is the number of digits in the index plus 105; for example, index 9 gives 106.
         // This only sizes the initial buffer, and StringBuilder grows if it is too small.
         StringBuilder message = new StringBuilder(indexLength + 105);
         message.append("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ");
         message.append(index);
         throw new NullPointerException(message.toString());
      } else {
         return value;
      }
   }
}
