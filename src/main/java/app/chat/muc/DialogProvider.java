package app.chat.muc;

import app.ack.db.MessageRepository;
import app.conversation.ConversationRepository;
import app.conversation.MessageNotificationFactory;
import app.conversation.MessageSessionFactory;
import app.conversation.OnEventListener;
import app.log.Logger2;

/**
 * Factory that builds a new MucSubjectUpdater on every get call.
 */
public final class DialogProvider implements n1.a.c {
    public final r1.a.a<ConversationRepository> sessionProvider;
    public final r1.a.a<MessageRepository> sessionConfig;
    public final r1.a.a<OnEventListener> callStore;
    public final r1.a.a<AlertStatusSource> accountProvider;
    public final r1.a.a<MessageSessionFactory> messageStore;
    public final r1.a.a<MessageNotificationFactory> dialogStore;
    public final r1.a.a<Logger2> logManager;

    /**
     * Field names do not describe their types; for example, accountProvider supplies an
     * AlertStatusSource. Wire the providers by type, in this order.
     */
    public DialogProvider(r1.a.a<ConversationRepository> sessionProvider, r1.a.a<MessageRepository> sessionConfig, r1.a.a<OnEventListener> callStore, r1.a.a<AlertStatusSource> accountProvider, r1.a.a<MessageSessionFactory> messageStore, r1.a.a<MessageNotificationFactory> dialogStore, r1.a.a<Logger2> logManager) {
        this.sessionProvider = sessionProvider;
        this.sessionConfig = sessionConfig;
        this.callStore = callStore;
        this.accountProvider = accountProvider;
        this.messageStore = messageStore;
        this.dialogStore = dialogStore;
        this.logManager = logManager;
    }

    @Override
    public Object get() {
        // The arguments are passed in constructor order; swapping two providers of the same type
        // would compile but mix up the dependencies.
        return new MucSubjectUpdater(sessionProvider.get(), sessionConfig.get(), callStore.get(), accountProvider.get(), messageStore.get(), dialogStore.get(), logManager.get());
    }
}
