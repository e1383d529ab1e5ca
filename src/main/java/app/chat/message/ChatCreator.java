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
import java.util.Iterator;
import java.util.UUID;

/**
 * Builds outgoing chat stanzas from a conversation, with subject, thread, media offer,
 * acknowledgement request and sent time.
 */
public class ChatCreator implements MessageNotificationFactory {
    public final MediaManager store;

    public ChatCreator(final MediaManager store) {
        this.store = store;
    }

    @Override
    public h createChat(
            final Conversation origin,
            final String resource,
            final boolean ackRequired)
    {
        return build(origin, resource, new FlagSetter(ackRequired));
    }

    @Override
    public h createChatForId(final Conversation origin,
                             final String resource,
                             final UUID threadId,
                             final String body,
                             final boolean ackRequired)
    {
        return build(origin, resource, new MessageFieldsSetter(this, threadId, body, ackRequired));
    }

    public final h build(
            final Conversation origin,
            final String resource,
            final b.f.a.a<xmpp.chat.Conversation> customizer)
    {
        // Conversations that are not one-on-one become MUC, and their stanza type is groupchat.
        final xmpp.chat.Conversation.ChatType type = origin.isOneOnOne() ? xmpp.chat.Conversation.ChatType.ONE_ON_ONE : xmpp.chat.Conversation.ChatType.MUC;
        xmpp.chat.Conversation result = new xmpp.chat.Conversation(type, origin.getIDAsString());

        result.subject = resource;
        result.timestamp = new Date();
        // The customizer runs after the subject and timestamp are set, so it can overwrite either
        // before the stanza is built.
        customizer.accept(result);

        h result2;

        h.d type2 = h.d.chat;
        if (result.type == xmpp.chat.Conversation.ChatType.MUC) {
            type2 = h.d.groupchat;
        }

        result2 = new h(result.jid, type2);

        String subject = result.subject;

        // A null subject removes the first entry matching the default language; break ends the
        // loop right after the removal, so the iterator is not advanced again.
        if (subject == null) {
            // Remove subject
            String language = result2.g("");
            Iterator<h.b_2> iter = result2.n.iterator();

            while (iter.hasNext()) {
                h.b_2 subject2 = iter.next();
                if (language.equals(subject2.b)) {
                    result2.n.remove(subject2);
                    break;
                }

            }
        } else {
            // Set subject
            String null_language = result2.g(null);
            h.b_2 subject2 = new h.b_2(null_language, subject, null);

            result2.n.add(subject2);
        }

        // Thread and media offer are all-or-nothing: one missing field and neither is added.
        if (result.threadId != null && null != result.text && null != result.body) {
            // Set thread
            result2.b_4 = result.threadId.toString();

            // Add out-of-band media offering
            result2.a(new OutOfBandExtension(result.text, result.body, result.threadId));
        }

        // Request an acknowledgement from the receiver if required
        if (result.read) {
            result2.a(new AcknowledgeableExtension());
        }

        // The timestamp is always set above, so the sent marker is added unless the customizer set
        // it to null.
        final Date timestamp = result.timestamp;
        if (timestamp != null) {
            result2.a(new SentWriter(new ReceiptTagHistorySent(timestamp)));
        }

        return result2;
    }
}
