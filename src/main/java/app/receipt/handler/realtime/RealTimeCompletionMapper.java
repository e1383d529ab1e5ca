/*
 * Final step of the real-time acknowledgement chain. It turns a found Acknowledgement into a
 * deferred update that stores a new record for the same message, with true as its second argument.
 */
package app.receipt.handler.realtime;

import app.ack.db.AcknowledgeUpdateTask;
import app.ack.db.DatabaseAccess;
import app.message.repository.acknowledgement.Acknowledgement;

import java.util.Objects;

import io.reactivex.rxjava3.functions.Function;
public final class RealTimeCompletionMapper implements Function {
    public final RealTimeContext context;

    public RealTimeCompletionMapper(RealTimeContext context) {
        this.context = context;
    }

    @Override public final Object apply(Object p1) {
        Acknowledgement ack = (Acknowledgement) p1;
        DatabaseAccess persister = context.persister;
        Acknowledgement updated = new Acknowledgement(ack.message, true);
        Objects.requireNonNull(persister);
        AcknowledgeUpdateTask task = new AcknowledgeUpdateTask(persister, updated);
        // Nothing is written until the returned Completable is subscribed.
        return io.reactivex.rxjava3.core.Completable.defer(task);
    }
}
