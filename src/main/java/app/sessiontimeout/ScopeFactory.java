package app.sessiontimeout;

import app.connectivity.ConnectionStateSource;
import app.log.Logger2;

/**
 * Builds a SessionTimeoutHandler from the checker, connection state and logger, one instance per
 * get().
 */
public final class ScopeFactory implements n1.a.c {
    public final r1.a.a<SessionTimeoutChecker> builderProvider;
    public final r1.a.a<Logger2> configProvider;
    public final r1.a.a<ConnectionStateSource> helperProvider;

    public ScopeFactory(r1.a.a<SessionTimeoutChecker> builderProvider, r1.a.a<ConnectionStateSource> helperProvider, r1.a.a<Logger2> configProvider) {
        this.builderProvider = builderProvider;
        this.helperProvider = helperProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        // Argument order is checker, connection state source, logger, which matches the
        // constructor parameters.
        return new SessionTimeoutHandler(this.builderProvider.get(), this.helperProvider.get(), this.configProvider.get());
    }
}
