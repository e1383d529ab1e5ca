/*
 * Dagger factory that combines a query factory and an XMPP connection, each taken from its own
 * provider, into a new DeliverySession on every get. DeliveryContextProvider later wraps such
 * sessions.
 */
package app.delivery;

import app.delivery.query.DeliveryQueryFactory;

import dagger.internal.Factory;
import javax.inject.Provider;
import xmpp.reconnect.t0;

public final class DeliverySessionProvider implements Factory {

    // Query factory provider.
    public final Provider<DeliveryQueryFactory> queryFactoryProvider;

    // Connection provider.
    public final Provider<t0> connectionProvider;

    public DeliverySessionProvider(Provider<DeliveryQueryFactory> queryFactoryProvider, Provider<t0> connectionProvider) {
        this.queryFactoryProvider = queryFactoryProvider;
        this.connectionProvider = connectionProvider;
    }

    @Override
    public Object get() {
        // Both providers are queried on every call, in this order.
        DeliveryQueryFactory queryFactory = queryFactoryProvider.get();
        t0 connection = connectionProvider.get();

        return new DeliverySession(queryFactory, connection);
    }
}
