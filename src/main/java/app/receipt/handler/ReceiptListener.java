/*
 * Callback that receives a Smack message packet, its stored message and a send flag.
 */
package app.receipt.handler;

import app.alerts.Message2;

import org.jivesoftware.smack.packet.Message;
public interface ReceiptListener {
    void handle(Message packet, Message2 message, boolean sendFlag);
}
