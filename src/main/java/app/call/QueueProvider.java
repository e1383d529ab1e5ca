package app.call;

import app.event.SubjectHolder;

/**
 * Like StoreProvider, hands out a new SubjectHolder on every call.
 */
public final class QueueProvider implements n1.a.c {
    public final CacheModule module;

    public QueueProvider(CacheModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return new SubjectHolder<>();
    }
}
