/*
 * Contract for finding the Conversation an incoming Smack message belongs to.
 */
package app.engage.delivery;

import app.alerts.Conversation;

import org.jivesoftware.smack.packet.Message;

public interface LookupResolver {

    Conversation resolveLookup(Message message);
}
