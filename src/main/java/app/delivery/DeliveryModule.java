package app.delivery;

// Module the delivery bindings belong to.

public class DeliveryModule {
}
