package app.connection.mode;

import r1.a.a;

import app.log.Logger2;
import app.lifecycle.LifecycleTracker;

/**
 * Builds a LifecycleModeManager from the logger and the lifecycle tracker, regardless of what the
 * field names suggest.
 */
public final class CredentialStoreFactory implements n1.a.c {
    public CredentialStoreFactory(a<Logger2> preferences, a<LifecycleTracker> dataStore) {
        this.preferences = preferences;
        this.dataStore = dataStore;
    }

    public final a<Logger2> preferences;
    public final a<LifecycleTracker> dataStore;

    @Override
    public Object get() {
        Logger2 logger2 = this.preferences.get();
        LifecycleTracker lifecycleTracker = this.dataStore.get();
        return new LifecycleModeManager(logger2, lifecycleTracker);

    }
}
