/*
 * Builds local Message2 records for outgoing messages, each with the local contact as sender,
 * OUTGOING type and SENDING state. create and createSending share buildMessage, and createSending
 * also attaches a media UUID with a media state of SENDING. buildMessage keeps the timestamp
 * strictly after the newest message stored for the conversation. Ordering by time therefore keeps
 * the new message last even when the device clock is behind.
 */
package app.chat.message;

import app.alerts.ArgumentChecks;
import app.alerts.Contact;
import app.alerts.Conversation;
import app.alerts.Message2;
import app.alerts.MessageBuilder;
import app.ack.db.MessageRepository;
import app.conversation.MessageSessionFactory;
import app.contact.cache.LocalContactService;
import app.conversation.ChatDependencies;

import java.util.Date;
import java.util.UUID;

public class OutgoingMessageCreator implements MessageSessionFactory {
    public final LocalContactService localContactService;
    public final ArgumentChecks messageFactory;
    public final ChatDependencies conversationRef;

    @SuppressWarnings({"SameParameterValue", "WeakerAccess"})
    public OutgoingMessageCreator(
            final LocalContactService localContactService,
            final ArgumentChecks messageFactory,
            final ChatDependencies conversationRef)
    {
        this.localContactService = localContactService;
        this.messageFactory = messageFactory;
        this.conversationRef = conversationRef;
    }

    @Override
    public Message2 createSending(
            final Conversation conversation,
            final UUID sessionId,
            final String body,
            final UUID mediaId,
            final boolean acknowledgementRequired)
    {
        // The builder arrives with its message fields and acknowledgement flag already set; only
        // the media fields are added here before build.
        MessageBuilder result = buildMessage(conversation, sessionId, body, acknowledgementRequired);

        final Message2.SendingState sendingState = Message2.SendingState.SENDING;

        result.mediaUuid = mediaId;
        result.mediaSendingState = sendingState;

        return result.build();
    }

    @Override
    public Message2 create(
            final Conversation conversation,
            final UUID sessionId,
            final String body,
            final boolean acknowledgementRequired)
    {
        MessageBuilder result = buildMessage(conversation, sessionId, body, acknowledgementRequired);

        return result.build();
    }

    public final MessageBuilder buildMessage(
            final Conversation conversation,
            final UUID sessionId,
            final String body,
            final boolean acknowledgementRequired)
    {
        final Contact sender = localContactService.getLocalContact();
        final ChatDependencies ref = conversationRef;
        Date time = new Date();
        // The message repository comes from the settings field of the shared ChatDependencies.
        final MessageRepository mediaRepository = ref.settings;

        // Adjust time to be after the latest message timestamp of the conversation
        final Date latestMessageDate = mediaRepository.findLatestMessage(conversation)
                .d(Message2::getReceivedDate)
                .f(new Date(0L));

        // Equal times also move forward, so a message never shares the latest timestamp.
        if (!latestMessageDate.before(time)) {
            // Example: with the latest stored message at 5000 ms and the clock at 4990 or 5000 ms,
            // the new message gets 5001 ms; with the clock at 5020 ms it keeps 5020.
            time = new Date(latestMessageDate.getTime() + 1L);
        }

        final Message2.MessageType messageType = Message2.MessageType.OUTGOING;
        final Message2.SendingState sendingState = Message2.SendingState.SENDING;
        final ArgumentChecks factory = messageFactory;
        MessageBuilder result = factory.make(conversation, sessionId, sender, body, time, messageType, sendingState);

        // Set on the builder before it is returned, so both create paths carry the flag into
        // build.
        result.acknowledgementRequired = acknowledgementRequired;
        return result;
    }
}
