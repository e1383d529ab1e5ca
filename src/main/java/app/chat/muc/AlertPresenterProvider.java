package app.chat.muc;

import app.alerts.DatabaseHelper;
import app.chat.joined.RoomBroadcaster;
import app.connection.XmppComponent;
import app.contact.cache.ContactRepository;
import app.contact.cache.LocalContactService;
import app.ack.db.MessageRepository;
import app.conversation.ConversationRepository;
import app.log.Logger2;

/**
 * Factory that builds a new MucConversationManager from thirteen providers on every get call.
 */
public final class AlertPresenterProvider implements n1.a.c {
    public final r1.a.a<Logger2> logManager;
    public final r1.a.a<ContactRepository> flowProvider;
    public final r1.a.a<DatabaseHelper> presenceProvider;
    public final r1.a.a<OccupantsUpdateTransformer> alertStoreProvider;
    public final r1.a.a<LocalContactService> stateProvider;
    public final r1.a.a<AlertTransformer> transformerProvider;
    public final r1.a.a<XmppComponent> notifierProvider;
    public final r1.a.a<MessageRepository> sessionConfig;
    public final r1.a.a<ConversationRepository> sessionProvider;
    public final r1.a.a<RoomBroadcaster> callStoreProvider;
    public final r1.a.a<ContextRepositories> statusProvider;
    public final r1.a.a<EphemeralJidFactory> eventProvider;
    public final r1.a.a<y1.c.a.t0> accountProvider;

    /**
     * Many names do not match their types; for example, alertStoreProvider supplies an
     * OccupantsUpdateTransformer and statusProvider supplies ContextRepositories. Most types
     * appear only once, but the order must still match the call site that wires this.
     */
    public AlertPresenterProvider(r1.a.a<Logger2> logManager, r1.a.a<ContactRepository> flowProvider, r1.a.a<DatabaseHelper> presenceProvider, r1.a.a<OccupantsUpdateTransformer> alertStoreProvider, r1.a.a<LocalContactService> stateProvider, r1.a.a<AlertTransformer> transformerProvider, r1.a.a<XmppComponent> notifierProvider, r1.a.a<MessageRepository> sessionConfig, r1.a.a<ConversationRepository> sessionProvider, r1.a.a<RoomBroadcaster> callStoreProvider, r1.a.a<ContextRepositories> statusProvider, r1.a.a<EphemeralJidFactory> eventProvider, r1.a.a<y1.c.a.t0> accountProvider) {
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

    @Override
    public Object get() {
        // The thirteen arguments are passed in constructor order; each get also calls every nested
        // provider, so one call can build a whole chain of new objects.
        return new MucConversationManager(logManager.get(), flowProvider.get(), presenceProvider.get(), alertStoreProvider.get(), stateProvider.get(), transformerProvider.get(), notifierProvider.get(), sessionConfig.get(), sessionProvider.get(), callStoreProvider.get(), statusProvider.get(), eventProvider.get(), accountProvider.get());
    }
}
