/*
 * Dagger factory that builds a new ContextRepositories per get() call from a
 * ConversationContextRepository and a ConversationPatientUpdater.
 */
package app.chat.muc;

import app.conversation.update.ConversationPatientUpdater;

public final class StatusHandlerProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<ConversationContextRepository> handlerProvider;
    public final javax.inject.Provider<ConversationPatientUpdater> flowProvider;

    public StatusHandlerProvider(javax.inject.Provider<ConversationContextRepository> handlerProvider, javax.inject.Provider<ConversationPatientUpdater> flowProvider) {
        this.handlerProvider = handlerProvider;
        this.flowProvider = flowProvider;
    }

    /**
     * The ConversationContextRepository passed here is the type AlertHandlerProvider constructs;
     * arguments go in constructor order.
     */
    @Override
    public Object get() {
        return new ContextRepositories(handlerProvider.get(), flowProvider.get());
    }
}
