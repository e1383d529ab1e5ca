/*
 * Dagger factory that wraps the session from its provider in a new DeliveryContextWrapper on each
 * get. That wrapper is what DeliveryAdapterProvider hands to the handler.
 */
package app.delivery;

import dagger.internal.Factory;
import javax.inject.Provider;
// Delivery context provider adapter.

public final class DeliveryContextProvider implements Factory {

    // Delivery session provider
    public final Provider<DeliverySession> contextProvider;


    public DeliveryContextProvider(Provider<DeliverySession> contextProvider) {
        this.contextProvider = contextProvider;
    }


    @Override
    public Object get() {
        DeliverySession context = contextProvider.get();
        return new DeliveryContextWrapper(context);
    }
}
