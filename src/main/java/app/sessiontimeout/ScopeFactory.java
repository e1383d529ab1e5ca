/*
 * Creates a SessionTimeoutHandler, the type ActivityFactory feeds to the presenter, from a
 * SessionTimeoutChecker, a ConnectionStateSource and a Logger2.
 */
package app.sessiontimeout;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.connectivity.ConnectionStateSource;
import app.log.Logger2;

public final class ScopeFactory implements Factory {
    public final Provider<SessionTimeoutChecker> builderProvider;
    public final Provider<Logger2> configProvider;
    public final Provider<ConnectionStateSource> helperProvider;

    public ScopeFactory(Provider<SessionTimeoutChecker> builderProvider, Provider<ConnectionStateSource> helperProvider, Provider<Logger2> configProvider) {
        this.builderProvider = builderProvider;
        this.helperProvider = helperProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        // Providers are resolved in argument order, and a new handler is returned on every call.
        return new SessionTimeoutHandler(this.builderProvider.get(), this.helperProvider.get(), this.configProvider.get());
    }
}
