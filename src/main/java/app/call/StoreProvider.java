package app.call;

import app.event.SubjectHolder;

/**
 * Returns a new SubjectHolder on every call, so callers never share one.
 */
public final class StoreProvider implements dagger.internal.Factory {
    public final CacheModule module;

    public StoreProvider(CacheModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return new SubjectHolder<>();
    }
}
