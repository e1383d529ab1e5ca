package app.delivery;

/**
 * Receiver-side delivery stages; ReceiptStatus maps onto these, except SENT.
 */
public enum DeliveryStatus {
    PENDING,
    DELIVERED,
    READ,
    ACKNOWLEDGED
}
