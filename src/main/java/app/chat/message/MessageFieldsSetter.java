/*
 * Customizer for media messages. It copies the thread UUID, the body text and the store's media
 * namespace into the conversation passed to accept. It sets read only when acknowledgement is
 * wanted.
 */
package app.chat.message;

import xmpp.chat.Conversation;

import java.util.UUID;

public final class MessageFieldsSetter implements b.f.a.a {
    public final ChatCreator chatFactory;
    public final UUID uuid;
    public final String text;
    public final boolean enabled;

    public MessageFieldsSetter(
            final ChatCreator chatFactory,
            final UUID uuid,
            final String text,
            final boolean enabled)
    {
        this.chatFactory = chatFactory;
        this.uuid = uuid;
        this.text = text;
        this.enabled = enabled;
    }

    @Override
    public final void accept(final Object obj) {
        final ChatCreator chatFactory = this.chatFactory;
        final UUID uuid = this.uuid;
        final String text = this.text;
        final boolean enabled = this.enabled;

        Conversation conversation = (Conversation) obj;
        // Fetched at each accept rather than at construction; ChatCreator adds the out-of-band
        // offering only when this namespace, the body and the UUID are all non-null.
        final String namespace = chatFactory.store.mediaNamespace();

        conversation.threadId = uuid;

        // a non-null body and text are required to send an OOB offering.
        conversation.body = text;
        // ChatCreator passes text first and body second to OutOfBandExtension, so the namespace
        // stored here becomes its first argument.
        conversation.text = namespace;

        if (enabled) {
            conversation.read = true;
        }
    }
}
