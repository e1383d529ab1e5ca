package app.delivery.query;

import n1.a.c;
import r1.a.a;

// Query factory provider.

public final class DeliveryQueryFactoryProvider implements c {

    /**
     * Passed on unchanged to every factory built.
     */
    public final a<String> jidProvider;

    public DeliveryQueryFactoryProvider(a<String> jidProvider) {
        this.jidProvider = jidProvider;
    }

    @Override
    public Object get() {
        return new DeliveryQueryFactory(jidProvider);
    }
}
