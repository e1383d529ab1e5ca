/*
 * Builds a LifecycleModeManager from a Logger2 and a LifecycleTracker, which is held in the field
 * named dataStore, and creates a new one on each get(). It is another of the types
 * SessionManagerFactory requests for ConnectionModeManager.
 */
package app.connection.mode;

import dagger.internal.Factory;
import javax.inject.Provider;


import app.log.Logger2;
import app.lifecycle.LifecycleTracker;

public final class CredentialStoreFactory implements Factory {
    public CredentialStoreFactory(Provider<Logger2> preferences, Provider<LifecycleTracker> dataStore) {
        this.preferences = preferences;
        this.dataStore = dataStore;
    }

    public final Provider<Logger2> preferences;
    public final Provider<LifecycleTracker> dataStore;

    @Override
    public Object get() {
        Logger2 logger2 = this.preferences.get();
        LifecycleTracker lifecycleTracker = this.dataStore.get();
        return new LifecycleModeManager(logger2, lifecycleTracker);

    }
}
