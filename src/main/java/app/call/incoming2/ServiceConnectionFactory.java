/*
 * Builds a new DataCoreTransaction on each get() call from a DatabaseHelper, supplied by
 * settingsProvider, and a Transaction, supplied by configProvider. SubscriptionFactory takes a
 * provider of the type built here.
 */
package app.call.incoming2;

import app.alerts.DatabaseHelper;
import app.alerts.Transaction;

public final class ServiceConnectionFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<DatabaseHelper> settingsProvider;
    public final javax.inject.Provider<Transaction> configProvider;

    public ServiceConnectionFactory(javax.inject.Provider<DatabaseHelper> settingsProvider, javax.inject.Provider<Transaction> configProvider) {
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        DatabaseHelper databaseHelper = this.settingsProvider.get();
        Transaction transaction = this.configProvider.get();
        DataCoreTransaction dataCoreTransaction = new DataCoreTransaction(databaseHelper, transaction);
        return dataCoreTransaction;
    }
}
