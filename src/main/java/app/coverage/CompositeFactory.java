package app.coverage;

import app.call.ClockProvider;
import app.chat.data.CallMessageFormatter;
import app.contact.cache.ContactRepository;
import app.contact.cache.LocalContactService;
import app.conversation.ConversationRepository;
import app.util.UuidProvider;

/**
 * Builds a CoverageConflictTracker per get() call; nothing is shared between calls at this level.
 */
public final class CompositeFactory implements n1.a.c {
   public final r1.a.a<UuidProvider> uuidProvider;
   public final r1.a.a<CallMessageFormatter> callMessageFormatter;
   public final r1.a.a<ContactRepository> contactRepository;
   public final r1.a.a<LocalContactService> localContactService;
   public final r1.a.a<ClockProvider> clockProvider;
   public final r1.a.a<ConversationRepository> conversationRepository;
   public final r1.a.a<CoverageAlertFormatter> coverageAlertFormatter;

   public CompositeFactory(r1.a.a<UuidProvider> uuidProvider, r1.a.a<CallMessageFormatter> callMessageFormatter, r1.a.a<ContactRepository> contactRepository, r1.a.a<LocalContactService> localContactService, r1.a.a<ClockProvider> clockProvider, r1.a.a<ConversationRepository> conversationRepository, r1.a.a<CoverageAlertFormatter> coverageAlertFormatter) {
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
      // Every dependency is resolved on each call, so scoping of the tracker's collaborators is
      // decided by the providers passed in, not here.
      UuidProvider uuids = this.uuidProvider.get();
      CallMessageFormatter formatter = this.callMessageFormatter.get();
      ContactRepository contacts = this.contactRepository.get();
      LocalContactService localContacts = this.localContactService.get();
      ClockProvider clock = this.clockProvider.get();
      ConversationRepository conversations = this.conversationRepository.get();
      CoverageAlertFormatter alertFormatter = this.coverageAlertFormatter.get();
      // Parameter order must match the CoverageConflictTracker constructor: ids, call formatter,
      // contact repository, local contacts, clock, conversations, alert formatter.
      return new CoverageConflictTracker(uuids, formatter, contacts, localContacts, clock, conversations, alertFormatter);
   }
}
