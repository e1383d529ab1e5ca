/*
 * Dependency-injection factory that builds a new UnitRefresher on every get() from a MyUnitUpdater
 * and a SettingsStore. UnitRefresher is one of the inputs that SeventeenDependencyProvider passes
 * to DirectoryRosterSearch.
 */
package app.directory2;

import app.roster.search.MyUnitUpdater;
import app.settings.SettingsStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ObjectPairProvider implements Factory {
    public final Provider<MyUnitUpdater> firstProvider;
    public final Provider<SettingsStore> secondProvider;

    public ObjectPairProvider(Provider<MyUnitUpdater> firstProvider, Provider<SettingsStore> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public Object get() {
        // The updater is fetched before the settings store, matching the UnitRefresher parameter
        // order.
        return new UnitRefresher(this.firstProvider.get(), this.secondProvider.get());
    }
}
