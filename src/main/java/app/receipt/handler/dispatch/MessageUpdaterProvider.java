/*
 * Dagger factory that creates a fresh MessageUpdater on every get call, taking the message
 * repository from its provider at call time.
 */
package app.receipt.handler.dispatch;

import app.ack.db.MessageRepository;

public final class MessageUpdaterProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<MessageRepository> repositoryProvider;

    public MessageUpdaterProvider(javax.inject.Provider<MessageRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        return new MessageUpdater(this.repositoryProvider.get());
    }
}
