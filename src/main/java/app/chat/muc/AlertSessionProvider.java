package app.chat.muc;

import app.alert.service.AlertDialogService;
import app.alert.service.AlertRepository;
import app.call.ClockProvider;
import app.conversation.ConversationRepository;
import app.conversation.cursor.MessageNotifier;
import app.log.Logger2;

/**
 * Factory that builds a new AlertExpirationService on every get call.
 */
public final class AlertSessionProvider implements n1.a.c {
    public final r1.a.a<AlertRepository> roomStore;
    public final r1.a.a<ConversationRepository> sessionProvider;
    public final r1.a.a<AlertDialogService> rosterStore;
    public final r1.a.a<MessageNotifier> callStore;
    public final r1.a.a<ClockProvider> accounts;
    public final r1.a.a<Logger2> logManager;

    /**
     * The parameter order is not the field order: rosterStore comes second and accounts last.
     * Callers must pass the providers in this order.
     */
    public AlertSessionProvider(r1.a.a<AlertRepository> roomStore, r1.a.a<AlertDialogService> rosterStore, r1.a.a<ConversationRepository> sessionProvider, r1.a.a<MessageNotifier> callStore, r1.a.a<Logger2> logManager, r1.a.a<ClockProvider> accounts) {
        this.roomStore = roomStore;
        this.rosterStore = rosterStore;
        this.sessionProvider = sessionProvider;
        this.callStore = callStore;
        this.logManager = logManager;
        this.accounts = accounts;
    }

    @Override
    public Object get() {
        // The argument order here must match the AlertExpirationService constructor, which takes
        // the repository, dialog service, conversations, notifier, logger, then clock.
        return new AlertExpirationService(roomStore.get(), rosterStore.get(), sessionProvider.get(), callStore.get(), logManager.get(), accounts.get());
    }
}
