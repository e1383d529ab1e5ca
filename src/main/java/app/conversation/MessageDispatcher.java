/*
 * Single-method contract for routing one Smack XMPP message.
 */
package app.conversation;

import org.jivesoftware.smack.packet.Message;
public interface MessageDispatcher {
    void dispatch(Message event);
}
