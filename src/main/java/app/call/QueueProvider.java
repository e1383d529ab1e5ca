/*
 * Dagger factory that returns a new SubjectHolder each time get is called, passing it no
 * arguments.
 */
package app.call;

import app.event.SubjectHolder;

public final class QueueProvider implements dagger.internal.Factory {
    public final CacheModule module;

    public QueueProvider(CacheModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return new SubjectHolder<>();
    }
}
