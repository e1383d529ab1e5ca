package app.receipt.handler.realtime;

import app.ack.db.DatabaseAccess;
import app.ack.db.MessageRepository;
import app.call.ClockProvider;
import app.receipt.ReadReceiptRepository;

/**
 * Resolves the four dependencies in constructor order on each get().
 */
public final class RealTimeContextProvider implements n1.a.c {
    public final r1.a.a<MessageRepository> repositoryProvider;
    public final r1.a.a<ReadReceiptRepository> sessionStoreProvider;
    public final r1.a.a<ClockProvider> contactStoreProvider;
    public final r1.a.a<DatabaseAccess> persisterProvider;

    public RealTimeContextProvider(r1.a.a<MessageRepository> repositoryProvider,
                                   r1.a.a<ReadReceiptRepository> sessionStoreProvider,
                                   r1.a.a<ClockProvider> contactStoreProvider,
                                   r1.a.a<DatabaseAccess> persisterProvider) {
        this.repositoryProvider = repositoryProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.contactStoreProvider = contactStoreProvider;
        this.persisterProvider = persisterProvider;
    }

    @Override
    public Object get() {
        return new RealTimeContext(
                this.repositoryProvider.get(),
                this.sessionStoreProvider.get(),
                this.contactStoreProvider.get(),
                this.persisterProvider.get()
        );
    }
}
