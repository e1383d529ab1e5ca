package app.settings;

import app.alerts.DatabaseHelper;
import app.content.rx.ContentChangeNotifier;
import app.log.Logger2;
import r1.a.a;

/**
 * Builds a new SettingsStore on each get(), and each store subscribes to database actions in its
 * constructor.
 */
public final class SettingsStoreFactory2 implements n1.a.c {
    public final a<ContentChangeNotifier> resolverProvider;
    public final a<Logger2> managerProvider;
    public final a<DatabaseHelper> databaseProvider;

    public SettingsStoreFactory2(a<DatabaseHelper> databaseHelperProvider, a<ContentChangeNotifier> contentChangeNotifierProvider, a<Logger2> logger2Provider) {
        this.databaseProvider = databaseHelperProvider;
        this.resolverProvider = contentChangeNotifierProvider;
        this.managerProvider = logger2Provider;
    }

    @Override
    public Object get() {
        return new SettingsStore(this.databaseProvider.get(), this.resolverProvider.get(), this.managerProvider.get());
    }
}
