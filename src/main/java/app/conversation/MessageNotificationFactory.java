package app.conversation;

import app.alerts.Conversation;

import java.util.UUID;

import org.jivesoftware.smack.packet.Message;

/**
 * Builds the outgoing message stanza of a conversation: a text message, or a media message that
 * offers the uploaded media.
 */
public interface MessageNotificationFactory {
    Message buildMessage(Conversation conversation, String body, boolean ackRequired);

    Message buildMediaMessage(Conversation conversation, String body, UUID mediaId, String mimeType, boolean ackRequired);
}
