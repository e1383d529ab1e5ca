/*
 * Middle step of the real-time acknowledgement chain: maps a found message to a deferred lookup of
 * its acknowledgement record.
 */
package app.receipt.handler.realtime;

import app.alerts.Message2;
import app.ack.db.DatabaseAccess;
import app.ack.db.FindAckTask;

import java.util.Objects;

import io.reactivex.rxjava3.functions.Function;
public final class RealTimeMapper implements Function {
    public final DatabaseAccess repository;

    public RealTimeMapper(DatabaseAccess repository) {
        this.repository = repository;
    }

    @Override public final Object apply(Object p1) {
        DatabaseAccess repository = this.repository;
        Message2 message = (Message2) p1;
        Objects.requireNonNull(repository);
        FindAckTask task = new FindAckTask(repository, message);
        // The lookup runs only on subscription; if it finds nothing, the chain ends without an
        // update.
        return io.reactivex.rxjava3.core.Maybe.defer(task);
    }
}
