/*
 * Returns the listener held by SessionModule. SessionModule accepts null, so a missing listener
 * only fails here, with a NullPointerException, when get() is called.
 */
package app.signaling.session;

import java.util.Objects;

public final class SessionListenerProvider implements dagger.internal.Factory {
    public final SessionModule module;

    public SessionListenerProvider(SessionModule module1) {
        this.module = module1;
    }

    @Override
    public Object get() {
        AdvancedDomainView sessionListener = this.module.listener;
        Objects.requireNonNull(sessionListener, "Cannot return null from a non-@Nullable @Provides method");
        return sessionListener;
    }
}
