package app.ack.db;

import app.alerts.DatabaseHelper;
import n1.a.c;
import r1.a.a;

/**
 * Creates a new DatabaseAccess per call around the provided helper.
 */
public final class DatabaseAccessFactory implements c {
    public final a<DatabaseHelper> helperProvider;

    public DatabaseAccessFactory(a<DatabaseHelper> helperProvider) {
        this.helperProvider = helperProvider;
    }

    @Override
    public Object get() {
        DatabaseHelper helper = helperProvider.get();
        return new DatabaseAccess(helper);
    }

}
