package app.receipt.handler.dispatch;

import app.ack.db.DatabaseAccess;
import app.ack.db.MessageRepository;
import app.call.ClockProvider;
import app.contact.cache.ContactRepository;
import app.receipt.ReadReceiptRepository;

/**
 * Resolves each dependency when get() is called, in constructor order, and returns a new
 * ReceiptContext.
 */
public final class ReceiptContextProvider implements n1.a.c {
    public final r1.a.a<ContactRepository> databaseProvider;
    public final r1.a.a<ReadReceiptRepository> sessionProvider;
    public final r1.a.a<ClockProvider> contactProvider;
    public final r1.a.a<MessageRepository> queueProvider;
    public final r1.a.a<DatabaseAccess> repositoryProvider;

    public ReceiptContextProvider(r1.a.a<ContactRepository> databaseProvider,
                                  r1.a.a<ReadReceiptRepository> sessionProvider,
                                  r1.a.a<ClockProvider> contactProvider,
                                  r1.a.a<MessageRepository> queueProvider,
                                  r1.a.a<DatabaseAccess> repositoryProvider) {
        this.databaseProvider = databaseProvider;
        this.sessionProvider = sessionProvider;
        this.contactProvider = contactProvider;
        this.queueProvider = queueProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        return new ReceiptContext(
                databaseProvider.get(),
                sessionProvider.get(),
                contactProvider.get(),
                queueProvider.get(),
                repositoryProvider.get());
    }
}
