package app.conversation;

import app.alerts.Conversation;
import app.alerts.Message2;

import java.util.UUID;

/**
 * Interface for creating Message instances.
 */
public interface MessageSessionFactory {

    /**
     * Builds a message for a conversation that carries the media with the given id beside its body.
     */
    Message2 createSending(Conversation conversation, UUID messageUuid, String body, UUID mediaId, boolean requestAck);

    /**
     * Builds a text message for a conversation.
     */
    Message2 create(Conversation conversation, final UUID messageUuid, final String body, final boolean requestAck);
}
