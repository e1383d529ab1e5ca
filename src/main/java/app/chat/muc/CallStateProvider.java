/*
 * Dagger factory that creates a MucParticipantListener per get() call. It draws on a local contact
 * service, a contact repository, a MultiUserChat, a message repository, a conversation repository
 * and a LastKnownOccupantsUpdater, passed in the order the constructor declares them.
 */
package app.chat.muc;

import app.conversation.ConversationRepository;
import app.ack.db.MessageRepository;
import app.contact.cache.ContactRepository;
import app.contact.cache.LocalContactService;
import app.ui.occupants.LastKnownOccupantsUpdater;

public final class CallStateProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<LocalContactService> stateProvider;
    public final javax.inject.Provider<ContactRepository> flowProvider;
    public final javax.inject.Provider<org.jivesoftware.smackx.muc.MultiUserChat> dialogProvider;
    public final javax.inject.Provider<MessageRepository> sessionConfig;
    public final javax.inject.Provider<ConversationRepository> sessionProvider;
    public final javax.inject.Provider<LastKnownOccupantsUpdater> requestStore;

    /**
     * Parameter, field and get() argument order are all the same, so a new dependency must be
     * added in the same slot in all three places.
     */
    public CallStateProvider(javax.inject.Provider<LocalContactService> stateProvider, javax.inject.Provider<ContactRepository> flowProvider, javax.inject.Provider<org.jivesoftware.smackx.muc.MultiUserChat> dialogProvider, javax.inject.Provider<MessageRepository> sessionConfig, javax.inject.Provider<ConversationRepository> sessionProvider, javax.inject.Provider<LastKnownOccupantsUpdater> requestStore) {
        this.stateProvider = stateProvider;
        this.flowProvider = flowProvider;
        this.dialogProvider = dialogProvider;
        this.sessionConfig = sessionConfig;
        this.sessionProvider = sessionProvider;
        this.requestStore = requestStore;
    }

    /**
     * Every call returns a distinct listener; the six providers are each queried once, left to
     * right.
     */
    @Override
    public Object get() {
        return new MucParticipantListener(stateProvider.get(), flowProvider.get(), dialogProvider.get(), sessionConfig.get(), sessionProvider.get(), requestStore.get());
    }
}
