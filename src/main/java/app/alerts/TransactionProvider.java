package app.alerts;

/**
 * Builds a new Transaction on each get() over the current database helper.
 */
public final class TransactionProvider implements n1.a.c {
    public final r1.a.a<DatabaseHelper> daoProvider;

    public TransactionProvider(r1.a.a<DatabaseHelper> daoProvider) {
        this.daoProvider = daoProvider;
    }

    @Override
    public Object get() {
        return new Transaction(this.daoProvider.get());
    }
}
