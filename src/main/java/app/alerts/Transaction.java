package app.alerts;

import com.j256.ormlite.misc.TransactionManager;

/**
 * Runs a database task as one transaction on the helper's connection: the task's writes are all
 * stored, or none when it throws.
 */
public class Transaction {
    private final DatabaseHelper databaseHelper;

    public Transaction(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    public void execute(Runnable task) {
        try {
            TransactionManager.callInTransaction(databaseHelper.getConnectionSource(), () -> {
                task.run();
                return null;
            });
        } catch (java.sql.SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
