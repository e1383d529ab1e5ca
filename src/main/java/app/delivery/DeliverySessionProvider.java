package app.delivery;

import app.delivery.query.DeliveryQueryFactory;

import n1.a.c;
import r1.a.a;
import xmpp.reconnect.t0;

public final class DeliverySessionProvider implements c {

    // Query factory provider.
    public final a<DeliveryQueryFactory> queryFactoryProvider;

    // Connection provider.
    public final a<t0> connectionProvider;

    public DeliverySessionProvider(a<DeliveryQueryFactory> queryFactoryProvider, a<t0> connectionProvider) {
        this.queryFactoryProvider = queryFactoryProvider;
        this.connectionProvider = connectionProvider;
    }

    /**
     * Both dependencies are fetched per call, so each session reflects the current bindings.
     */
    @Override
    public Object get() {
        DeliveryQueryFactory queryFactory = queryFactoryProvider.get();
        t0 connection = connectionProvider.get();

        return new DeliverySession(queryFactory, connection);
    }
}
