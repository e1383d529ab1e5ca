/*
 * Dagger factory that builds a DeliveryDetailsMessageHandler around the context wrapper taken from
 * its provider. The module is stored but get never reads it.
 */
package app.delivery;

import app.handlers.DeliveryDetailsMessageHandler;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class DeliveryAdapterProvider implements Factory {

    // Delivery module.
    public final DeliveryModule module;

    // Delivery context wrapper provider.
    public final Provider<DeliveryContextWrapper> contextProvider;

    public DeliveryAdapterProvider(DeliveryModule module, Provider<DeliveryContextWrapper> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // The provider is asked again on every get, so each call yields a new handler.
        DeliveryContextWrapper context = contextProvider.get();
        return new DeliveryDetailsMessageHandler(context);
    }
}
