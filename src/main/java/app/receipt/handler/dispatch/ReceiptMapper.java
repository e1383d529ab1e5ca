/*
 * First step of the history acknowledgement chain: maps a found message to a deferred lookup of
 * its acknowledgement record.
 */
package app.receipt.handler.dispatch;

import app.alerts.Message2;
import app.ack.db.DatabaseAccess;
import app.ack.db.FindAckTask;

import java.util.Objects;

import io.reactivex.rxjava3.functions.Function;
public final class ReceiptMapper implements Function {
    public final DatabaseAccess store;

    public ReceiptMapper(DatabaseAccess store) {
        this.store = store;
    }

    @Override public final Object apply(Object p1) {
        DatabaseAccess store = this.store;
        Message2 message = (Message2) p1;
        Objects.requireNonNull(store);
        FindAckTask task = new FindAckTask(store, message);
        // With defer, the lookup runs only on subscription. An empty Maybe ends the chain without
        // any update.
        return io.reactivex.rxjava3.core.Maybe.defer(task);
    }
}
