package app.delivery;

import app.handlers.DeliveryDetailsMessageHandler;

import n1.a.c;
import r1.a.a;

public final class DeliveryAdapterProvider implements c {

    // Delivery module.
    public final DeliveryModule module;

    // Delivery context wrapper provider.
    public final a<DeliveryContextWrapper> contextProvider;

    public DeliveryAdapterProvider(DeliveryModule module, a<DeliveryContextWrapper> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Each call builds a new handler bound to the wrapper obtained at that moment.
     */
    @Override
    public Object get() {
        DeliveryContextWrapper context = contextProvider.get();
        return new DeliveryDetailsMessageHandler(context);
    }
}
