package app.chat.muc;

import app.conversation.ConversationRepository;
import app.ack.db.MessageRepository;
import app.contact.cache.ContactRepository;
import app.contact.cache.LocalContactService;
import app.ui.occupants.LastKnownOccupantsUpdater;

/**
 * Factory that builds a new MucParticipantListener on every get call; each dependency is resolved
 * at that moment.
 */
public final class CallStateProvider implements n1.a.c {
    public final r1.a.a<LocalContactService> stateProvider;
    public final r1.a.a<ContactRepository> flowProvider;
    public final r1.a.a<y1.c.b.k.d> dialogProvider;
    public final r1.a.a<MessageRepository> sessionConfig;
    public final r1.a.a<ConversationRepository> sessionProvider;
    public final r1.a.a<LastKnownOccupantsUpdater> requestStore;

    /**
     * The parameter order must match the call site: the contact service, contact repository,
     * session, message repository, conversation repository, then occupants updater.
     */
    public CallStateProvider(r1.a.a<LocalContactService> stateProvider, r1.a.a<ContactRepository> flowProvider, r1.a.a<y1.c.b.k.d> dialogProvider, r1.a.a<MessageRepository> sessionConfig, r1.a.a<ConversationRepository> sessionProvider, r1.a.a<LastKnownOccupantsUpdater> requestStore) {
        this.stateProvider = stateProvider;
        this.flowProvider = flowProvider;
        this.dialogProvider = dialogProvider;
        this.sessionConfig = sessionConfig;
        this.sessionProvider = sessionProvider;
        this.requestStore = requestStore;
    }

    @Override
    public Object get() {
        // The arguments are passed in the same order as the parameters, so this order must match
        // the MucParticipantListener constructor.
        return new MucParticipantListener(stateProvider.get(), flowProvider.get(), dialogProvider.get(), sessionConfig.get(), sessionProvider.get(), requestStore.get());
    }
}
