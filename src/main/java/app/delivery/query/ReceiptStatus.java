package app.delivery.query;

/**
 * Enum representing the stages of a read receipt.
 */
public enum ReceiptStatus {
    /**
     * Order matters only for ordinal use; the parser maps by name.
     */
    SENT,
    PENDING,
    DELIVERED,
    READ,
    ACKNOWLEDGED
}
