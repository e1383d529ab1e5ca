package app.receipt.handler;

import app.alerts.Message2;

import y1.c.a.x0.h;

/**
 * Callback for a packet tied to a known stored message.
 */
public interface ReceiptListener {
    /**
     * sendFlag is passed through unchanged to the notifier.
     */
    void handle(h packet, Message2 message, boolean sendFlag);
}
