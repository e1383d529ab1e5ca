package app.chat.muc;

import app.contact.cache.LocalContactService;
import app.conversation.ConversationRepository;
import app.log.Logger2;

/**
 * Factory that builds a new MucUserStatusListener on every get call.
 */
public final class CallSessionProvider implements n1.a.c {
    public final r1.a.a<y1.c.b.k.d> dialogProvider;
    public final r1.a.a<MucConversationManager> handlerProvider;
    public final r1.a.a<AlertExpirationService> alertStore;
    public final r1.a.a<ConversationRepository> sessionProvider;
    public final r1.a.a<LocalContactService> stateStore;
    public final r1.a.a<Logger2> logManager;

    /**
     * handlerProvider supplies the MucConversationManager built by AlertPresenterProvider, so
     * getting it builds that manager and its dependencies too.
     */
    public CallSessionProvider(r1.a.a<y1.c.b.k.d> dialogProvider, r1.a.a<MucConversationManager> handlerProvider, r1.a.a<AlertExpirationService> alertStore, r1.a.a<ConversationRepository> sessionProvider, r1.a.a<LocalContactService> stateStore, r1.a.a<Logger2> logManager) {
        this.dialogProvider = dialogProvider;
        this.handlerProvider = handlerProvider;
        this.alertStore = alertStore;
        this.sessionProvider = sessionProvider;
        this.stateStore = stateStore;
        this.logManager = logManager;
    }

    @Override
    public Object get() {
        // The argument order must match the MucUserStatusListener constructor.
        return new MucUserStatusListener(dialogProvider.get(), handlerProvider.get(), alertStore.get(), sessionProvider.get(), stateStore.get(), logManager.get());
    }
}
