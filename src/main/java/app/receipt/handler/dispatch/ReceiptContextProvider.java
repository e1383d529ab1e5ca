/*
 * Dagger factory that builds a new ReceiptContext on every get call, resolving all five stores
 * from their providers at call time.
 */
package app.receipt.handler.dispatch;

import app.ack.db.DatabaseAccess;
import app.ack.db.MessageRepository;
import app.call.ClockProvider;
import app.contact.cache.ContactRepository;
import app.receipt.ReadReceiptRepository;

public final class ReceiptContextProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<ContactRepository> databaseProvider;
    public final javax.inject.Provider<ReadReceiptRepository> sessionProvider;
    public final javax.inject.Provider<ClockProvider> contactProvider;
    public final javax.inject.Provider<MessageRepository> queueProvider;
    public final javax.inject.Provider<DatabaseAccess> repositoryProvider;

    public ReceiptContextProvider(javax.inject.Provider<ContactRepository> databaseProvider,
                                  javax.inject.Provider<ReadReceiptRepository> sessionProvider,
                                  javax.inject.Provider<ClockProvider> contactProvider,
                                  javax.inject.Provider<MessageRepository> queueProvider,
                                  javax.inject.Provider<DatabaseAccess> repositoryProvider) {
        this.databaseProvider = databaseProvider;
        this.sessionProvider = sessionProvider;
        this.contactProvider = contactProvider;
        this.queueProvider = queueProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        // Arguments follow ReceiptContext's constructor order: contact store, read receipt store,
        // clock, message store, then acknowledgement store. Providers are matched by type, not by
        // field name, so databaseProvider feeds the contact store and contactProvider feeds the
        // clock.
        return new ReceiptContext(
                databaseProvider.get(),
                sessionProvider.get(),
                contactProvider.get(),
                queueProvider.get(),
                repositoryProvider.get());
    }
}
