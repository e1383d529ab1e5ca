/*
 * Contract for applying a delivery tag set to one stored message, with the send flag passed
 * through.
 */
package app.receipt.handler.dispatch;

import app.alerts.Message2;
import app.message.receipt.DeliveryTagReceive;

public interface ReceiptProcessorHandler {
    void handle(DeliveryTagReceive tags, Message2 message, boolean sendFlag);
}
