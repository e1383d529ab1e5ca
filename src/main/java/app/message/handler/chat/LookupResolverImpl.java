/*
 * Resolves a message's conversation by fetching from ConversationRepository the conversation whose
 * id was fixed at construction; the message itself is not consulted, so every call looks up the
 * same id.
 */
package app.message.handler.chat;

import app.alerts.Conversation;
import app.conversation.ConversationRepository;
import app.engage.delivery.LookupResolver;

import org.jivesoftware.smack.packet.Message;
public class LookupResolverImpl implements LookupResolver {

    public final ConversationRepository conversationRepository;
    public final String conversationId;

    public LookupResolverImpl(ConversationRepository conversationRepository, String conversationId) {
        this.conversationRepository = conversationRepository;
        this.conversationId = conversationId;
    }

    @Override
    public Conversation resolveLookup(Message message) {
        return conversationRepository.getConversation(conversationId);
    }
}
