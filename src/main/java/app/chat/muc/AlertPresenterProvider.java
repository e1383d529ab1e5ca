/*
 * Dagger factory that assembles a MucConversationManager from thirteen injected providers. Each
 * get() call pulls one value from every provider and passes them by position. The constructor's
 * parameter order decides which dependency lands in which MucConversationManager argument, not the
 * field names. When editing, match the fields by their generic types rather than by their names.
 */
package app.chat.muc;

import app.alerts.DatabaseHelper;
import app.chat.joined.RoomBroadcaster;
import app.connection.XmppComponent;
import app.contact.cache.ContactRepository;
import app.contact.cache.LocalContactService;
import app.ack.db.MessageRepository;
import app.conversation.ConversationRepository;
import app.log.Logger2;

public final class AlertPresenterProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<Logger2> logManager;
    public final javax.inject.Provider<ContactRepository> flowProvider;
    public final javax.inject.Provider<DatabaseHelper> presenceProvider;
    public final javax.inject.Provider<OccupantsUpdateTransformer> alertStoreProvider;
    public final javax.inject.Provider<LocalContactService> stateProvider;
    public final javax.inject.Provider<AlertTransformer> transformerProvider;
    public final javax.inject.Provider<XmppComponent> notifierProvider;
    public final javax.inject.Provider<MessageRepository> sessionConfig;
    public final javax.inject.Provider<ConversationRepository> sessionProvider;
    public final javax.inject.Provider<RoomBroadcaster> callStoreProvider;
    public final javax.inject.Provider<ContextRepositories> statusProvider;
    public final javax.inject.Provider<EphemeralJidFactory> eventProvider;
    public final javax.inject.Provider<xmpp.reconnect.t0> accountProvider;

    /**
     * The thirteen parameters are stored in the order they are declared and forwarded later in
     * that same order. Adding a dependency means updating the field, this signature and the get()
     * argument list together.
     */
    public AlertPresenterProvider(javax.inject.Provider<Logger2> logManager, javax.inject.Provider<ContactRepository> flowProvider, javax.inject.Provider<DatabaseHelper> presenceProvider, javax.inject.Provider<OccupantsUpdateTransformer> alertStoreProvider, javax.inject.Provider<LocalContactService> stateProvider, javax.inject.Provider<AlertTransformer> transformerProvider, javax.inject.Provider<XmppComponent> notifierProvider, javax.inject.Provider<MessageRepository> sessionConfig, javax.inject.Provider<ConversationRepository> sessionProvider, javax.inject.Provider<RoomBroadcaster> callStoreProvider, javax.inject.Provider<ContextRepositories> statusProvider, javax.inject.Provider<EphemeralJidFactory> eventProvider, javax.inject.Provider<xmpp.reconnect.t0> accountProvider) {
        this.logManager = logManager;
        this.flowProvider = flowProvider;
        this.presenceProvider = presenceProvider;
        this.alertStoreProvider = alertStoreProvider;
        this.stateProvider = stateProvider;
        this.transformerProvider = transformerProvider;
        this.notifierProvider = notifierProvider;
        this.sessionConfig = sessionConfig;
        this.sessionProvider = sessionProvider;
        this.callStoreProvider = callStoreProvider;
        this.statusProvider = statusProvider;
        this.eventProvider = eventProvider;
        this.accountProvider = accountProvider;
    }

    /**
     * Returns a fresh MucConversationManager on every call; whether the dependencies themselves
     * are shared is up to the providers. Java evaluates arguments left to right, so the providers
     * are queried from logManager through accountProvider.
     */
    @Override
    public Object get() {
        return new MucConversationManager(logManager.get(), flowProvider.get(), presenceProvider.get(), alertStoreProvider.get(), stateProvider.get(), transformerProvider.get(), notifierProvider.get(), sessionConfig.get(), sessionProvider.get(), callStoreProvider.get(), statusProvider.get(), eventProvider.get(), accountProvider.get());
    }
}
