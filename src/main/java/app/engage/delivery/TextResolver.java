/*
 * Contract for deriving the text of an incoming Smack message.
 */
package app.engage.delivery;

import org.jivesoftware.smack.packet.Message;

public interface TextResolver {

    String resolveText(Message message);
}
