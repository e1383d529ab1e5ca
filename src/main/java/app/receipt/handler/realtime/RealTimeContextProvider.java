/*
 * Dagger factory that builds a new RealTimeContext on every get call, resolving the message, read
 * receipt, clock and acknowledgement stores from their providers at call time.
 */
package app.receipt.handler.realtime;

import app.ack.db.DatabaseAccess;
import app.ack.db.MessageRepository;
import app.call.ClockProvider;
import app.receipt.ReadReceiptRepository;

public final class RealTimeContextProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<MessageRepository> repositoryProvider;
    public final javax.inject.Provider<ReadReceiptRepository> sessionStoreProvider;
    /**
     * Supplies the ClockProvider, which the context stores as contactStore.
     */
    public final javax.inject.Provider<ClockProvider> contactStoreProvider;
    public final javax.inject.Provider<DatabaseAccess> persisterProvider;

    public RealTimeContextProvider(javax.inject.Provider<MessageRepository> repositoryProvider,
                                   javax.inject.Provider<ReadReceiptRepository> sessionStoreProvider,
                                   javax.inject.Provider<ClockProvider> contactStoreProvider,
                                   javax.inject.Provider<DatabaseAccess> persisterProvider) {
        this.repositoryProvider = repositoryProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.contactStoreProvider = contactStoreProvider;
        this.persisterProvider = persisterProvider;
    }

    @Override
    public Object get() {
        // Argument order follows RealTimeContext's constructor: message store, read receipt store,
        // clock, then acknowledgement store.
        return new RealTimeContext(
                this.repositoryProvider.get(),
                this.sessionStoreProvider.get(),
                this.contactStoreProvider.get(),
                this.persisterProvider.get()
        );
    }
}
