package app.ack.db;

import n1.a.c;
import r1.a.a;

/**
 * Builds a new AcknowledgementCoordinator from the two providers on every get call.
 */
public final class HandlerFactory implements c {
    public final a<DatabaseAccess> databaseProvider;
    public final a<MessageRepository> handlerProvider;

    public HandlerFactory(a<DatabaseAccess> databaseProvider, a<MessageRepository> handlerProvider) {
        this.databaseProvider = databaseProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public Object get() {
        DatabaseAccess database = databaseProvider.get();
        MessageRepository handler = handlerProvider.get();
        return new AcknowledgementCoordinator(database, handler);
    }

}
