/*
 * Turns an alerts-layer conversation into an outgoing Smack chat stanza. Both factory methods call
 * build and differ only in the customizer they pass: FlagSetter only marks the acknowledgement
 * flag, while MessageFieldsSetter also fills the media fields from the store's namespace. build
 * first fills an xmpp.chat.Conversation with type, id, body and timestamp, then lets the
 * customizer change it. It then reads that object back to choose the stanza type, id, body and
 * extensions.
 */
package app.chat.message;

import app.alerts.Conversation;
import app.telsanor.AcknowledgeableExtension;
import app.conversation.MessageNotificationFactory;
import app.delivery2.SentWriter;
import app.media.cache.MediaManager;
import app.media.iq.OutOfBandExtension;
import app.message.receipt.ReceiptTagHistorySent;
import org.jivesoftware.smack.packet.Message;

import java.util.Date;
import java.util.UUID;

public class ChatCreator implements MessageNotificationFactory {
    /**
     * Read by MessageFieldsSetter through its chatFactory field to get the media namespace for
     * out-of-band offerings.
     */
    public final MediaManager store;

    public ChatCreator(final MediaManager store) {
        this.store = store;
    }

    @Override
    public Message buildMessage(
            final Conversation origin,
            final String resource,
            final boolean ackRequired)
    {
        return build(origin, resource, new FlagSetter(ackRequired));
    }

    @Override
    public Message buildMediaMessage(final Conversation origin,
                             final String resource,
                             final UUID threadId,
                             final String body,
                             final boolean ackRequired)
    {
        return build(origin, resource, new MessageFieldsSetter(this, threadId, body, ackRequired));
    }

    public final Message build(
            final Conversation origin,
            final String resource,
            final b.f.a.a<xmpp.chat.Conversation> customizer)
    {
        // A conversation that is not one-on-one becomes MUC, which later selects the groupchat
        // stanza type.
        final xmpp.chat.Conversation.ChatType type = origin.isOneOnOne() ? xmpp.chat.Conversation.ChatType.ONE_ON_ONE : xmpp.chat.Conversation.ChatType.MUC;
        xmpp.chat.Conversation result = new xmpp.chat.Conversation(type, origin.getIDAsString());

        result.subject = resource;
        result.timestamp = new Date();
        // Runs after the defaults, so the customizer may overwrite subject or timestamp; it is
        // also where read, threadId, body and text get set for the steps below.
        customizer.accept(result);

        Message message;

        Message.Type messageType = Message.Type.chat;
        // Decided from the customized object, not from origin; the customizers in this package
        // leave type as set above.
        if (result.type == xmpp.chat.Conversation.ChatType.MUC) {
            messageType = Message.Type.groupchat;
        }

        message = new Message(result.jid, messageType);
        // The fork's stanzas carry UUID ids (Smack's are a prefix and a counter): the sends store and
        // track the message by it.
        message.setPacketID(UUID.randomUUID().toString());

        String subject = result.subject;

        // The conversation's subject field carries the message body; a null one removes the body
        // of the default language.
        if (subject == null) {
            // Remove body
            message.removeBody("");
        } else {
            // Set body
            message.addBody(null, subject);
        }

        // All three fields must be non-null, which only MessageFieldsSetter arranges here. For a
        // media message the random id set above is then replaced by the thread UUID.
        if (result.threadId != null && null != result.text && null != result.body) {
            // Set packet id
            message.setPacketID(result.threadId.toString());

            // Add out-of-band media offering
            message.addExtension(new OutOfBandExtension(result.text, result.body, result.threadId));
        }

        // Request an acknowledgement from the receiver if required
        if (result.read) {
            message.addExtension(new AcknowledgeableExtension());
        }

        final Date timestamp = result.timestamp;
        if (timestamp != null) {
            // The timestamp set before the customizer is non-null unless the customizer clears it,
            // so plain and media messages both get the sent-time extension.
            message.addExtension(new SentWriter(new ReceiptTagHistorySent(timestamp)));
        }

        return message;
    }
}
