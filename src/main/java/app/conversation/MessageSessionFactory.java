package app.conversation;

import app.alerts.Conversation;
import app.alerts.Message2;

import java.util.UUID;

/**
 * Interface for creating Message instances.
 */
public interface MessageSessionFactory {

    /**
     * Builds a text message for a conversation; parentUuid links it to an earlier message.
     */
    Message2 createSession(Conversation conversation, UUID messageUuid, String body, UUID parentUuid, boolean requestAck);

    /**
     * Builds a message that carries a media URL instead of a text body.
     */
    Message2 createMediaSession(Conversation conversation, final UUID messageUuid, final String mediaUrl, final boolean requestAck);
}
