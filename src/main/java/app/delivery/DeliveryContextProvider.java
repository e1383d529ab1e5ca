package app.delivery;

import n1.a.c;
import r1.a.a;

// Delivery context provider adapter.

public final class DeliveryContextProvider implements c {

    // Delivery session provider
    public final a<DeliverySession> contextProvider;


    public DeliveryContextProvider(a<DeliverySession> contextProvider) {
        this.contextProvider = contextProvider;
    }


    /**
     * Wraps a fresh session from the provider on each call; no instance is cached here.
     */
    @Override
    public Object get() {
        DeliverySession context = contextProvider.get();
        return new DeliveryContextWrapper(context);
    }
}
