/*
 * Dagger factory that builds a new ServiceHolder from the database helper and content change
 * notifier on each get() call. ViewModelFactory requires this type, and FavoriteQueryFunction
 * reads the database it holds.
 */
package app.roster.search;

import app.content.rx.ContentChangeNotifier;
import app.alerts.DatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceHolderFactory implements Factory {
    public final Provider<DatabaseHelper> databaseProvider;
    public final Provider<ContentChangeNotifier> connectionProvider;

    public ServiceHolderFactory(Provider<DatabaseHelper> database, Provider<ContentChangeNotifier> connection) {
        this.databaseProvider = database;
        this.connectionProvider = connection;
    }

    @Override
    public Object get() {
        DatabaseHelper database = this.databaseProvider.get();
        ContentChangeNotifier connection = this.connectionProvider.get();
        return new ServiceHolder(database, connection);
    }
}
