/*
 * Creates a new SignalingGatewayRepository on every get() call from a DatabaseHelper, a Logger2, a
 * ContentChangeNotifier and a Transaction. prefsProvider supplies the helper, repoProvider the
 * logger, clientProvider the notifier and accountProvider the Transaction. SessionFactory takes a
 * provider of the repository type built here.
 */
package app.call.incoming2;

import app.alerts.DatabaseHelper;
import app.alerts.Transaction;
import app.content.rx.ContentChangeNotifier;
import app.log.Logger2;

public final class SessionStateFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<DatabaseHelper> prefsProvider;
    public final javax.inject.Provider<Logger2> repoProvider;
    public final javax.inject.Provider<ContentChangeNotifier> clientProvider;
    public final javax.inject.Provider<Transaction> accountProvider;

    public SessionStateFactory(javax.inject.Provider<DatabaseHelper> prefsProvider, javax.inject.Provider<Logger2> repoProvider, javax.inject.Provider<ContentChangeNotifier> clientProvider, javax.inject.Provider<Transaction> accountProvider) {
        this.prefsProvider = prefsProvider;
        this.repoProvider = repoProvider;
        this.clientProvider = clientProvider;
        this.accountProvider = accountProvider;
    }

    @Override
    public Object get() {
        DatabaseHelper databaseHelper = this.prefsProvider.get();
        Logger2 logger = this.repoProvider.get();
        ContentChangeNotifier changeNotifier = this.clientProvider.get();
        Transaction transaction = this.accountProvider.get();
        // The argument order differs from ServiceConnectionFactory, which also takes
        // DatabaseHelper and Transaction: here the logger and notifier sit between those two.
        SignalingGatewayRepository mediaBinder = new SignalingGatewayRepository(databaseHelper, logger, changeNotifier, transaction);
        return mediaBinder;
    }
}
