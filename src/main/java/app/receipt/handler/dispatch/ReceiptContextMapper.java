/*
 * Second step of the history acknowledgement chain: turns a found Acknowledgement into a deferred
 * database update.
 */
package app.receipt.handler.dispatch;

import app.ack.db.AcknowledgeUpdateTask;
import app.ack.db.DatabaseAccess;
import app.message.repository.acknowledgement.Acknowledgement;

import java.util.Objects;

import io.reactivex.rxjava3.functions.Function;
public final class ReceiptContextMapper implements Function {
    public final ReceiptContext context;

    public ReceiptContextMapper(ReceiptContext context) {
        this.context = context;
    }

    @Override public final Object apply(Object p1) {
        Acknowledgement ack = (Acknowledgement) p1;
        DatabaseAccess repository = context.repository;
        // A new object is built instead of changing the found one; only its message is carried
        // over, with true as the second argument.
        Acknowledgement updated = new Acknowledgement(ack.message, true);
        Objects.requireNonNull(repository);
        AcknowledgeUpdateTask task = new AcknowledgeUpdateTask(repository, updated);
        // defer postpones the update until the returned Completable is subscribed.
        return io.reactivex.rxjava3.core.Completable.defer(task);
    }
}
