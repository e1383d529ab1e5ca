/*
 * Dagger factory that builds a new MucUserStatusListener per get() call from six providers. They
 * supply a MultiUserChat, the MucConversationManager, the AlertExpirationService, a conversation
 * repository, a local contact service and a logger. The providers are stored in constructor order
 * and forwarded in that same order.
 */
package app.chat.muc;

import app.contact.cache.LocalContactService;
import app.conversation.ConversationRepository;
import app.log.Logger2;

public final class CallSessionProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<org.jivesoftware.smackx.muc.MultiUserChat> dialogProvider;
    public final javax.inject.Provider<MucConversationManager> handlerProvider;
    public final javax.inject.Provider<AlertExpirationService> alertStore;
    public final javax.inject.Provider<ConversationRepository> sessionProvider;
    public final javax.inject.Provider<LocalContactService> stateStore;
    public final javax.inject.Provider<Logger2> logManager;

    public CallSessionProvider(javax.inject.Provider<org.jivesoftware.smackx.muc.MultiUserChat> dialogProvider, javax.inject.Provider<MucConversationManager> handlerProvider, javax.inject.Provider<AlertExpirationService> alertStore, javax.inject.Provider<ConversationRepository> sessionProvider, javax.inject.Provider<LocalContactService> stateStore, javax.inject.Provider<Logger2> logManager) {
        this.dialogProvider = dialogProvider;
        this.handlerProvider = handlerProvider;
        this.alertStore = alertStore;
        this.sessionProvider = sessionProvider;
        this.stateStore = stateStore;
        this.logManager = logManager;
    }

    /**
     * On every call, each provider is read once, left to right.
     */
    @Override
    public Object get() {
        return new MucUserStatusListener(dialogProvider.get(), handlerProvider.get(), alertStore.get(), sessionProvider.get(), stateStore.get(), logManager.get());
    }
}
