/*
 * Callback that receives a Smack message packet along with the contact it came from.
 */
package app.receipt.handler;

import app.alerts.Contact;

import org.jivesoftware.smack.packet.Message;
public interface RealTimeListener {
    void handle(Message packet, Contact contact);

}
