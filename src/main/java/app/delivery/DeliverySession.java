package app.delivery;

import app.delivery.query.DeliveryQueryFactory;

import xmpp.reconnect.t0;

/**
 * Pairs the query factory with the connection queries run on, so both come from one injection
 * scope.
 */
public class DeliverySession {

    /**
     * Query factory.
     */
    public final DeliveryQueryFactory queryFactory;

    /**
     * XMPP connection.
     */
    public final t0 connection;

    /**
     * Initializes the delivery session.
     *
     * @param queryFactory query factory
     * @param connection XMPP connection
     */
    public DeliverySession(DeliveryQueryFactory queryFactory, t0 connection) {
        this.queryFactory = queryFactory;
        this.connection = connection;
    }
}
