package app.delivery;

import app.handlers.HandlerMarker;

// Makes the delivery session accessible to its handler.

public class DeliveryContextWrapper implements HandlerMarker {

    // Session for the DeliveryDetailsMessageHandler.
    public final DeliverySession context;


    // Initializes context for delivery.
    public DeliveryContextWrapper(DeliverySession context) {
        // Only holder of the session; handlers reach the session through this field.
        this.context = context;
    }
}
