/*
 * Dagger factory whose get() reads the current DatabaseHelper from its provider and wraps it in a
 * new DatabaseAccess on every call.
 */
package app.ack.db;

import app.alerts.DatabaseHelper;
import dagger.internal.Factory;
import javax.inject.Provider;
public final class DatabaseAccessFactory implements Factory {
    public final Provider<DatabaseHelper> helperProvider;

    public DatabaseAccessFactory(Provider<DatabaseHelper> helperProvider) {
        this.helperProvider = helperProvider;
    }

    @Override
    public Object get() {
        DatabaseHelper helper = helperProvider.get();
        return new DatabaseAccess(helper);
    }

}
