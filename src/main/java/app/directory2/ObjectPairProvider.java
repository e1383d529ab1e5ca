package app.directory2;

import app.roster.search.MyUnitUpdater;
import app.settings.SettingsStore;

import n1.a.c;
import r1.a.a;

/**
 * Builds a new UnitRefresher from the unit updater and settings store on each call.
 */
public final class ObjectPairProvider implements c {
    public final a<MyUnitUpdater> firstProvider;
    public final a<SettingsStore> secondProvider;

    public ObjectPairProvider(a<MyUnitUpdater> firstProvider, a<SettingsStore> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public Object get() {
        return new UnitRefresher(this.firstProvider.get(), this.secondProvider.get());
    }
}
