/*
 * Dagger factory that builds a new MucSubjectUpdater per get() call from seven providers. They
 * supply conversation and message repositories, an event listener, an AlertStatusSource, message
 * session and notification factories, and a logger.
 */
package app.chat.muc;

import app.ack.db.MessageRepository;
import app.conversation.ConversationRepository;
import app.conversation.MessageNotificationFactory;
import app.conversation.MessageSessionFactory;
import app.conversation.OnEventListener;
import app.log.Logger2;

public final class DialogProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<ConversationRepository> sessionProvider;
    public final javax.inject.Provider<MessageRepository> sessionConfig;
    public final javax.inject.Provider<OnEventListener> callStore;
    public final javax.inject.Provider<AlertStatusSource> accountProvider;
    public final javax.inject.Provider<MessageSessionFactory> messageStore;
    public final javax.inject.Provider<MessageNotificationFactory> dialogStore;
    public final javax.inject.Provider<Logger2> logManager;

    /**
     * Fields are assigned in parameter order, and get() passes them on in that same order, which
     * is the order MucSubjectUpdater's constructor takes. Both repositories come first and the
     * logger comes last.
     */
    public DialogProvider(javax.inject.Provider<ConversationRepository> sessionProvider, javax.inject.Provider<MessageRepository> sessionConfig, javax.inject.Provider<OnEventListener> callStore, javax.inject.Provider<AlertStatusSource> accountProvider, javax.inject.Provider<MessageSessionFactory> messageStore, javax.inject.Provider<MessageNotificationFactory> dialogStore, javax.inject.Provider<Logger2> logManager) {
        this.sessionProvider = sessionProvider;
        this.sessionConfig = sessionConfig;
        this.callStore = callStore;
        this.accountProvider = accountProvider;
        this.messageStore = messageStore;
        this.dialogStore = dialogStore;
        this.logManager = logManager;
    }

    /**
     * Each call queries all seven providers once, left to right, and returns a distinct
     * MucSubjectUpdater.
     */
    @Override
    public Object get() {
        return new MucSubjectUpdater(sessionProvider.get(), sessionConfig.get(), callStore.get(), accountProvider.get(), messageStore.get(), dialogStore.get(), logManager.get());
    }
}
