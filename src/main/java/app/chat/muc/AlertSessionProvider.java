/*
 * Dagger factory that builds a new AlertExpirationService per get() call from six providers. They
 * supply an alert repository, an alert dialog service, a conversation repository, a message
 * notifier, a logger and a clock.
 */
package app.chat.muc;

import app.alert.service.AlertDialogService;
import app.alert.service.AlertRepository;
import app.call.ClockProvider;
import app.conversation.ConversationRepository;
import app.conversation.cursor.MessageNotifier;
import app.log.Logger2;

public final class AlertSessionProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<AlertRepository> roomStore;
    public final javax.inject.Provider<ConversationRepository> sessionProvider;
    public final javax.inject.Provider<AlertDialogService> rosterStore;
    public final javax.inject.Provider<MessageNotifier> callStore;
    public final javax.inject.Provider<ClockProvider> accounts;
    public final javax.inject.Provider<Logger2> logManager;

    /**
     * The constructor parameters are not in field-declaration order. get() forwards them in this
     * parameter order (roomStore, rosterStore, sessionProvider, callStore, logManager, accounts),
     * which is the order AlertExpirationService's constructor receives them.
     */
    public AlertSessionProvider(javax.inject.Provider<AlertRepository> roomStore, javax.inject.Provider<AlertDialogService> rosterStore, javax.inject.Provider<ConversationRepository> sessionProvider, javax.inject.Provider<MessageNotifier> callStore, javax.inject.Provider<Logger2> logManager, javax.inject.Provider<ClockProvider> accounts) {
        this.roomStore = roomStore;
        this.rosterStore = rosterStore;
        this.sessionProvider = sessionProvider;
        this.callStore = callStore;
        this.logManager = logManager;
        this.accounts = accounts;
    }

    /**
     * Each call yields a separate AlertExpirationService instance.
     */
    @Override
    public Object get() {
        return new AlertExpirationService(roomStore.get(), rosterStore.get(), sessionProvider.get(), callStore.get(), logManager.get(), accounts.get());
    }
}
