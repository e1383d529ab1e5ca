package app.conversation.update;

import app.conversation.ConversationRepository;
import app.conversation.ConversationService;

/**
 * What linking a patient to a conversation needs: the conversation service, which opens the
 * patient's room for the participants, the XMPP service for rooms the server links, and the
 * conversation store.
 */
public class PatientConversationDependencies {
    public final ConversationService patientLinkUpdater;
    public final PatientLinkXmppService patientLinkXmppService;
    public final ConversationRepository conversationRepository;

    public PatientConversationDependencies(ConversationService patientLinkUpdater,
            PatientLinkXmppService patientLinkXmppService, ConversationRepository conversationRepository) {
        this.patientLinkUpdater = patientLinkUpdater;
        this.patientLinkXmppService = patientLinkXmppService;
        this.conversationRepository = conversationRepository;
    }
}
