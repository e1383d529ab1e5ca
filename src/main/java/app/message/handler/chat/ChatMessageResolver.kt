/*
 * Finds the Contact for a chat message by trying sources in turn: the call log tag's sender, the
 * delay stamp's sender, the group chat occupant or room resource, and finally the raw sender
 * address. The middle steps also run when the contact found so far is deleted; the last step runs
 * only when no contact was found.
 */
package app.message.handler.chat

import app.alerts.Contact
import app.calllog.CallLogPacket
import app.contact.cache.ContactRepository
import app.engage.delivery.ChatResolver
import app.util.orElseGet
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.util.StringUtils
import org.jivesoftware.smackx.muc.MultiUserChat
import org.jivesoftware.smackx.packet.DelayInfo

class ChatMessageResolver(
    private val contactRepository: ContactRepository,
    private val multiUserChat: MultiUserChat
) : ChatResolver {

    override fun resolveChat(message: Message): Contact {
        var contact: Contact? = null

        if (contact == null) {
            val callLogPacket = message.getExtension("call-log", "syvario:call:log")
            if (callLogPacket is CallLogPacket) {
                val from = callLogPacket.tag?.from
                if (from != null) {
                    contact = contactRepository.getContact(from)
                }
            }
        }

        if (contact == null || contact!!.isDeleted) {
            val delayInfo = message.getExtension("delay", "urn:xmpp:delay")
            var targetJid: String? = null
            if (delayInfo is DelayInfo) {
                val from = delayInfo.from
                val name = StringUtils.parseName(from)
                if (name != null && name.isNotEmpty()) {
                    val domain = StringUtils.parseServer(from)
                    if (!domain.startsWith("chat.")) {
                        targetJid = from
                    }
                }
            }
            if (targetJid != null) {
                contact = contactRepository.getContact(targetJid)
            }
        }

        if (contact == null || contact!!.isDeleted) {
            // Looks up the contact by the occupant's real JID. The orElseGet block instead uses
            // the resource of the sender address, when the room is joined and the body is
            // non-empty, and renames that contact to it.
            multiUserChat.getOccupant(message.from)?.jid?.let {
                contact = contactRepository.getContact(it)
            }.orElseGet {
                if (multiUserChat.isJoined) {
                    val mucService = message.body
                    if (mucService != null && mucService.isNotEmpty()) {
                        StringUtils.parseResource(message.from)?.let { roomName ->
                            contact = contactRepository.getContact(roomName)
                            contactRepository.updateFullName(contact!!, roomName)
                        }
                    }
                }
            }
        }

        if (contact == null) {
            val address = message.from
            // Throws if the message has no sender, since no other source is left to resolve from.
            contact = contactRepository.getContact(address!!)
            val roomName = StringUtils.parseResource(address)
            val mucService = message.body

            if (mucService != null && mucService.isNotEmpty() && roomName != null && roomName.isNotEmpty()) {
                contactRepository.updateFullName(contact!!, roomName)
            }
        }

        // A contact that is still deleted after the group chat step is returned as is, because the
        // last step checks only for null.
        return contact!!
    }
}
