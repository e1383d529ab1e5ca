/*
 * Dagger factory that pulls a DatabaseAccess and a MessageRepository from their providers on each
 * get() and builds a new AcknowledgementCoordinator from them, so this class caches nothing
 * between calls.
 */
package app.ack.db;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class HandlerFactory implements Factory {
    public final Provider<DatabaseAccess> databaseProvider;
    public final Provider<MessageRepository> handlerProvider;

    public HandlerFactory(Provider<DatabaseAccess> databaseProvider, Provider<MessageRepository> handlerProvider) {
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
