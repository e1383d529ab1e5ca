package app.conversation.update;

import app.contact.cache.LocalContactService;
import app.conversation.ConversationRepository;

import y1.c.b.k.d;

public final class PatientLinkJoinListenerFactory implements n1.a.c {
    public final r1.a.a<ConversationRepository> conversationRepositoryProvider;
    public final r1.a.a<LocalContactService> localContactServiceProvider;
    public final r1.a.a<d> multiUserChatProvider;
    public final r1.a.a<PatientLinkXmppService> patientLinkServiceProvider;

    public PatientLinkJoinListenerFactory(
            r1.a.a<ConversationRepository> conversationRepositoryProvider,
            r1.a.a<LocalContactService> localContactServiceProvider,
            r1.a.a<d> multiUserChatProvider,
            r1.a.a<PatientLinkXmppService> patientLinkServiceProvider
    ) {
        this.conversationRepositoryProvider = conversationRepositoryProvider;
        this.localContactServiceProvider = localContactServiceProvider;
        this.multiUserChatProvider = multiUserChatProvider;
        this.patientLinkServiceProvider = patientLinkServiceProvider;
    }

    @Override
    public Object get() {
        // Every call builds a new listener that takes a fresh instance from each of the four
        // providers.
        return new PatientLinkJoinListener(
                conversationRepositoryProvider.get(),
                localContactServiceProvider.get(),
                multiUserChatProvider.get(),
                patientLinkServiceProvider.get()
        );
    }
}
