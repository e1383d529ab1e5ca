/*
 * Contract for mapping an incoming Smack message to a Contact.
 */
package app.engage.delivery;

import app.alerts.Contact;

import org.jivesoftware.smack.packet.Message;

public interface ChatResolver {

    Contact resolveChat(Message message);
}
