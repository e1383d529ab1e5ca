/*
 * Finds the Conversation for a message from its first non-local address. It looks first at the
 * message itself, then at the message forwarded inside a sent carbon, then at one forwarded inside
 * a message archive result. If none of these gives an address, it returns null.
 */
package app.message.handler.conversation

import app.alerts.Conversation
import app.contact.cache.LocalContactService
import app.chat.context.query.ForwardedResultElement
import app.conversation.ConversationRepository
import app.engage.delivery.LookupResolver
import app.message.carbon.SentCarbon
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.util.StringUtils

class ConversationIdResolver(
    private val conversationRepository: ConversationRepository,
    private val localContactService: LocalContactService
) : LookupResolver {

    override fun resolveLookup(msg: Message): Conversation? {
        var address: String? = extractAddress(msg)

        if (address == null) {
            val sentCarbon = msg.getExtension("sent", "urn:xmpp:carbons:2") as? SentCarbon
            address = extractAddress(sentCarbon?.forwardedPacketExtension?.message)
        }

        if (address == null) {
            val forwardedResultElement = msg.getExtension("result", "urn:xmpp:mam:tmp") as? ForwardedResultElement
            address = extractAddress(forwardedResultElement?.forwardedPacketExtension?.message)
        }

        return address?.let { conversationRepository.getConversation(it) }
    }

    // First address of the message (sender, then recipient) that is not a local contact
    fun extractAddress(message: Message?): String? {
        // A null message, or one whose sender and recipient are both local contacts, gives null,
        // and resolveLookup then tries its next source.
        message?.let {
            var from = StringUtils.parseBareAddress(it.from)
            if (!localContactService.isLocalContact(from)) {
                return from
            }

            from = StringUtils.parseBareAddress(it.to)
            if (!localContactService.isLocalContact(from)) {
                return from
            }
        }
        return null
    }
}
