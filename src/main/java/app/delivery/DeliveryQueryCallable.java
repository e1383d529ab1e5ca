/*
 * Builds a DeliveryQuery for one message id when called. The query is addressed to the jid that
 * the session's query factory provides at that moment.
 */
package app.delivery;

import app.delivery.query.DeliveryQuery;
import app.delivery.query.DeliveryQueryFactory;

import java.util.UUID;
import java.util.concurrent.Callable;

public final class DeliveryQueryCallable implements Callable<DeliveryQuery> {

    // Delivery session.
    public final DeliverySession session;

    // Message id.
    public final UUID uuid;

    public DeliveryQueryCallable(DeliverySession session, UUID uuid) {
        this.session = session;
        this.uuid = uuid;
    }

    /**
     * Generates a DeliveryQuery.
     *
     * @return DeliveryQuery object.
     */
    @Override
    public DeliveryQuery call() {
        DeliveryQueryFactory queryFactory = session.queryFactory;
        // The jid is read at call time, not at construction. A null jid throws
        // NullPointerException naming index 1, and a null uuid throws one naming index 2.
        String from = DeliveryQueryFactory.checkNotNull(queryFactory.jidProvider.get(), 1);
        return new DeliveryQuery(from, DeliveryQueryFactory.checkNotNull(uuid, 2));
    }
}
