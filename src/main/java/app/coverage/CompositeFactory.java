/*
 * Assembles a CoverageConflictTracker from seven injected providers: UUID generation, call message
 * formatting, contact lookup, local contacts, a clock, conversations and a CoverageAlertFormatter.
 * The constructor only stores the providers, and nothing is requested from them until get() runs.
 * ComposedFactory in this package is one factory that yields the formatter this tracker needs.
 */
package app.coverage;

import app.call.ClockProvider;
import app.chat.data.CallMessageFormatter;
import app.contact.cache.ContactRepository;
import app.contact.cache.LocalContactService;
import app.conversation.ConversationRepository;
import app.util.UuidProvider;

public final class CompositeFactory implements dagger.internal.Factory {
   public final javax.inject.Provider<UuidProvider> uuidProvider;
   public final javax.inject.Provider<CallMessageFormatter> callMessageFormatter;
   public final javax.inject.Provider<ContactRepository> contactRepository;
   public final javax.inject.Provider<LocalContactService> localContactService;
   public final javax.inject.Provider<ClockProvider> clockProvider;
   public final javax.inject.Provider<ConversationRepository> conversationRepository;
   public final javax.inject.Provider<CoverageAlertFormatter> coverageAlertFormatter;

   public CompositeFactory(javax.inject.Provider<UuidProvider> uuidProvider, javax.inject.Provider<CallMessageFormatter> callMessageFormatter, javax.inject.Provider<ContactRepository> contactRepository, javax.inject.Provider<LocalContactService> localContactService, javax.inject.Provider<ClockProvider> clockProvider, javax.inject.Provider<ConversationRepository> conversationRepository, javax.inject.Provider<CoverageAlertFormatter> coverageAlertFormatter) {
      this.uuidProvider = uuidProvider;
      this.callMessageFormatter = callMessageFormatter;
      this.contactRepository = contactRepository;
      this.localContactService = localContactService;
      this.clockProvider = clockProvider;
      this.conversationRepository = conversationRepository;
      this.coverageAlertFormatter = coverageAlertFormatter;
   }

   @Override
   public Object get() {
      // Resolves each dependency into a local in the same order as the constructor parameters. If
      // any provider throws, construction stops before the tracker exists, and the providers after
      // it are not consulted.
      UuidProvider uuids = this.uuidProvider.get();
      CallMessageFormatter formatter = this.callMessageFormatter.get();
      ContactRepository contacts = this.contactRepository.get();
      LocalContactService localContacts = this.localContactService.get();
      ClockProvider clock = this.clockProvider.get();
      ConversationRepository conversations = this.conversationRepository.get();
      CoverageAlertFormatter alertFormatter = this.coverageAlertFormatter.get();
      // The values are passed positionally and must match the CoverageConflictTracker constructor
      // order. Each call returns a distinct tracker.
      return new CoverageConflictTracker(uuids, formatter, contacts, localContacts, clock, conversations, alertFormatter);
   }
}
