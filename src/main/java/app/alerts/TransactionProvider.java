/*
 * Dagger factory that builds a new Transaction around the DatabaseHelper from its provider on each
 * get call.
 */
package app.alerts;

public final class TransactionProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<DatabaseHelper> daoProvider;

    public TransactionProvider(javax.inject.Provider<DatabaseHelper> daoProvider) {
        this.daoProvider = daoProvider;
    }

    @Override
    public Object get() {
        return new Transaction(this.daoProvider.get());
    }
}
