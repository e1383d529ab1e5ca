package app.chat.muc;

import app.conversation.update.ConversationPatientUpdater;

/**
 * Factory that pairs the context repository with the patient updater in a new ContextRepositories
 * object on every get call.
 */
public final class StatusHandlerProvider implements n1.a.c {
    public final r1.a.a<ConversationContextRepository> handlerProvider;
    public final r1.a.a<ConversationPatientUpdater> flowProvider;

    public StatusHandlerProvider(r1.a.a<ConversationContextRepository> handlerProvider, r1.a.a<ConversationPatientUpdater> flowProvider) {
        this.handlerProvider = handlerProvider;
        this.flowProvider = flowProvider;
    }

    @Override
    public Object get() {
        // The order is fixed: the context repository first, then the updater.
        return new ContextRepositories(handlerProvider.get(), flowProvider.get());
    }
}
