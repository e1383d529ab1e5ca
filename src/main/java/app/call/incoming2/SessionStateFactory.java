package app.call.incoming2;

import app.alerts.DatabaseHelper;
import app.alerts.Transaction;
import app.content.rx.ContentChangeNotifier;
import app.log.Logger2;

/**
 * Creates a fresh SignalingGatewayRepository per get(), which SessionFactory then consumes through
 * its stateProvider.
 */
public final class SessionStateFactory implements n1.a.c {
    public final r1.a.a<DatabaseHelper> prefsProvider;
    public final r1.a.a<Logger2> repoProvider;
    public final r1.a.a<ContentChangeNotifier> clientProvider;
    public final r1.a.a<Transaction> accountProvider;

    public SessionStateFactory(r1.a.a<DatabaseHelper> prefsProvider, r1.a.a<Logger2> repoProvider, r1.a.a<ContentChangeNotifier> clientProvider, r1.a.a<Transaction> accountProvider) {
        this.prefsProvider = prefsProvider;
        this.repoProvider = repoProvider;
        this.clientProvider = clientProvider;
        this.accountProvider = accountProvider;
    }

    @Override
    public Object get() {
        // Field names here do not describe their types; prefsProvider yields the DatabaseHelper
        // and accountProvider the Transaction.
        DatabaseHelper databaseHelper = this.prefsProvider.get();
        Logger2 logger = this.repoProvider.get();
        ContentChangeNotifier changeNotifier = this.clientProvider.get();
        Transaction transaction = this.accountProvider.get();
        // Argument order must match the SignalingGatewayRepository constructor.
        SignalingGatewayRepository mediaBinder = new SignalingGatewayRepository(databaseHelper, logger, changeNotifier, transaction);
        return mediaBinder;
    }
}
