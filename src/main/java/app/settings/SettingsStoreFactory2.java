/*
 * Dagger factory that builds a SettingsStore on each get() from a DatabaseHelper, a
 * ContentChangeNotifier and a Logger2, calling each Provider's get() in that order.
 */
package app.settings;

import app.alerts.DatabaseHelper;
import app.content.rx.ContentChangeNotifier;
import app.log.Logger2;
import javax.inject.Provider;

public final class SettingsStoreFactory2 implements dagger.internal.Factory {
    public final Provider<ContentChangeNotifier> resolverProvider;
    public final Provider<Logger2> managerProvider;
    public final Provider<DatabaseHelper> databaseProvider;

    public SettingsStoreFactory2(Provider<DatabaseHelper> databaseHelperProvider, Provider<ContentChangeNotifier> contentChangeNotifierProvider, Provider<Logger2> logger2Provider) {
        this.databaseProvider = databaseHelperProvider;
        this.resolverProvider = contentChangeNotifierProvider;
        this.managerProvider = logger2Provider;
    }

    @Override
    public Object get() {
        // Each call makes a new SettingsStore, and each one subscribes to the database action
        // stream in its constructor, so every instance clears its own cache.
        return new SettingsStore(this.databaseProvider.get(), this.resolverProvider.get(), this.managerProvider.get());
    }
}
