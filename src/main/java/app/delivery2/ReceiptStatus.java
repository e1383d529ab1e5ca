package app.delivery2;

import app.receipt.ReceiptStage;

/**
 * The statuses a recipient reports for a message in an "urn:engage-delivery" receipt; DeliveryParser
 * maps the element names rec, dis, pla, ack and del onto them.
 */
public enum ReceiptStatus {
    RECEIVED,
    DISPLAYED,
    PLAYED,
    ACKNOWLEDGED,
    DELETED;

    /** The stored receipt stage of the same name. */
    public ReceiptStage toReceiptStage() {
        return ReceiptStage.valueOf(name());
    }
}
