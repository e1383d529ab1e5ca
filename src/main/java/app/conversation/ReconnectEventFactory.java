/*
 * Builds outgoing Smack messages for a conversation, either from a body alone or with an extra
 * UUID and string.
 */
package app.conversation;

import app.alerts.Conversation;

import java.util.UUID;

import org.jivesoftware.smack.packet.Message;
public interface ReconnectEventFactory {
    Message create(Conversation conversation, String body, boolean requestAck);

    Message create(Conversation conversation, String body, final UUID uuid, final String extra, boolean requestAck);
}
