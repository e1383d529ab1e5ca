package app.chat.data

import app.contact.cache.ContactRepository
import org.jivesoftware.smack.util.StringUtils

/**
 * A holder for the chat resources and the contact repository needed by chat
 * behaviors.
 */
class ChatContactsDependencies(val chatResources: CallMessageFormatter,
                               val contactRepository: ContactRepository) {

    /** The jid a contact's row is stored by: the bare address of [key] (none for a null key). */
    fun toTitle(key: String?): String = StringUtils.parseBareAddress(key.orEmpty())
}
