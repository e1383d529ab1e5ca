/*
 * Dagger factory that creates a new DeliveryQueryFactory from the jid provider on each get. A null
 * provider throws NullPointerException naming index 1.
 */
package app.delivery.query;

import dagger.internal.Factory;
import javax.inject.Provider;
// Query factory provider.

public final class DeliveryQueryFactoryProvider implements Factory {

    public final Provider<String> jidProvider;

    public DeliveryQueryFactoryProvider(Provider<String> jidProvider) {
        this.jidProvider = jidProvider;
    }

    @Override
    public Object get() {
        return new DeliveryQueryFactory(jidProvider);
    }
}
