package app.sessiontimeout;

import app.call.ClockProvider;
import app.lifecycle.LifecycleTracker;
import app.settings.SettingsStore;

/**
 * Builds a SessionTimeoutChecker from settings, the lifecycle tracker and the clock. Note that
 * connectionProvider holds the ClockProvider.
 */
public final class LoaderFactory implements n1.a.c {
    public final r1.a.a<ClockProvider> connectionProvider;
    public final r1.a.a<LifecycleTracker> loaderProvider;
    public final r1.a.a<SettingsStore> sessionProvider;

    public LoaderFactory(r1.a.a<SettingsStore> sessionProvider, r1.a.a<LifecycleTracker> loaderProvider, r1.a.a<ClockProvider> connectionProvider) {
        this.sessionProvider = sessionProvider;
        this.loaderProvider = loaderProvider;
        this.connectionProvider = connectionProvider;
    }

    @Override
    public Object get() {
        // Arguments are passed in constructor order: settings, lifecycle tracker, clock.
        return new SessionTimeoutChecker(this.sessionProvider.get(), this.loaderProvider.get(), this.connectionProvider.get());
    }
}
