/*
 * Builds a SessionTimeoutChecker, the type ScopeFactory takes as input, from settings, a
 * LifecycleTracker and a ClockProvider.
 */
package app.sessiontimeout;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.call.ClockProvider;
import app.lifecycle.LifecycleTracker;
import app.settings.SettingsStore;

public final class LoaderFactory implements Factory {
    public final Provider<ClockProvider> connectionProvider;
    public final Provider<LifecycleTracker> loaderProvider;
    public final Provider<SettingsStore> sessionProvider;

    public LoaderFactory(Provider<SettingsStore> sessionProvider, Provider<LifecycleTracker> loaderProvider, Provider<ClockProvider> connectionProvider) {
        this.sessionProvider = sessionProvider;
        this.loaderProvider = loaderProvider;
        this.connectionProvider = connectionProvider;
    }

    @Override
    public Object get() {
        // Each call builds a separate checker, with arguments in constructor order: settings,
        // lifecycle tracker, then clock.
        return new SessionTimeoutChecker(this.sessionProvider.get(), this.loaderProvider.get(), this.connectionProvider.get());
    }
}
