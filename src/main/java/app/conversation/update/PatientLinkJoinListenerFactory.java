/*
 * Dagger factory that builds a new PatientLinkJoinListener on each get() call from four injected
 * providers. Each provider is asked for a value at that moment. The listener therefore receives
 * whatever instances those providers return, including the MultiUserChat it listens on and the
 * service it sends through.
 */
package app.conversation.update;

import app.contact.cache.LocalContactService;
import app.conversation.ConversationRepository;

import org.jivesoftware.smackx.muc.MultiUserChat;

public final class PatientLinkJoinListenerFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<ConversationRepository> conversationRepositoryProvider;
    public final javax.inject.Provider<LocalContactService> localContactServiceProvider;
    public final javax.inject.Provider<MultiUserChat> multiUserChatProvider;
    public final javax.inject.Provider<PatientLinkXmppService> patientLinkServiceProvider;

    public PatientLinkJoinListenerFactory(
            javax.inject.Provider<ConversationRepository> conversationRepositoryProvider,
            javax.inject.Provider<LocalContactService> localContactServiceProvider,
            javax.inject.Provider<MultiUserChat> multiUserChatProvider,
            javax.inject.Provider<PatientLinkXmppService> patientLinkServiceProvider
    ) {
        this.conversationRepositoryProvider = conversationRepositoryProvider;
        this.localContactServiceProvider = localContactServiceProvider;
        this.multiUserChatProvider = multiUserChatProvider;
        this.patientLinkServiceProvider = patientLinkServiceProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the listener's constructor order: repository, local contact service,
        // chat, then xmpp service. get() does no checks, so a null from a provider is passed
        // through.
        return new PatientLinkJoinListener(
                conversationRepositoryProvider.get(),
                localContactServiceProvider.get(),
                multiUserChatProvider.get(),
                patientLinkServiceProvider.get()
        );
    }
}
