package app.receipt.handler.dispatch;

import app.ack.db.MessageRepository;

/**
 * Builds a new MessageUpdater on each get().
 */
public final class MessageUpdaterProvider implements n1.a.c {
    public final r1.a.a<MessageRepository> repositoryProvider;

    public MessageUpdaterProvider(r1.a.a<MessageRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        return new MessageUpdater(this.repositoryProvider.get());
    }
}
