/*
 * Implements ChatResolver with a single ContactRepository lookup, passing back whatever the
 * repository returns unchanged.
 */
package app.message.handler.conversation;

import app.alerts.Contact;
import app.contact.cache.ContactRepository;
import app.engage.delivery.ChatResolver;

import org.jivesoftware.smack.packet.Message;
/**
 * Looks up the contact by the message sender (from).
 */
public class ChatResolverImpl implements ChatResolver {

    public final ContactRepository contactRepository;

    public ChatResolverImpl(ContactRepository contactRepository) {
        this.contactRepository = contactRepository;
    }

    @Override
    public Contact resolveChat(Message message) {
        // The raw from value is passed as Smack reports it, with no bare-address conversion.
        return contactRepository.getContact(message.getFrom());
    }
}
