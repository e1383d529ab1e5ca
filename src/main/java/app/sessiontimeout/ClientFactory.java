/*
 * Exposes the SessionTimeoutFragment held by a FragmentHolder, calling its getter anew on each
 * get().
 */
package app.sessiontimeout;

import dagger.internal.Factory;

import java.util.Objects;

public final class ClientFactory implements Factory {
    public final FragmentHolder moduleInstance;

    public ClientFactory(FragmentHolder moduleInstance) {
        this.moduleInstance = moduleInstance;
    }

    @Override
    public Object get() {
        SessionTimeoutFragment fragment = this.moduleInstance.getSessionTimeoutFragment();
        // A null fragment fails here with the non-@Nullable provider message instead of reaching
        // callers.
        Objects.requireNonNull(fragment, "Cannot return null from a non-@Nullable @Provides method");
        return fragment;
    }
}
