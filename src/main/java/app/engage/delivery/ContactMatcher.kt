/*
 * Tells whether a call log entry's sender or recipient is the account itself: with isLocal set it
 * asks LocalContactService about the message address, otherwise it compares the tag address, cut
 * to a bare JID, with bareJid.
 */
package app.engage.delivery

import app.calllog.CallLogTag
import app.contact.cache.LocalContactService
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.util.StringUtils

class ContactMatcher(val localContactService: LocalContactService) : ResolverExtra {
    fun matchesFrom(callLogTag: CallLogTag, message: Message, isLocal: Boolean): Boolean {
        if (isLocal) {
            return localContactService.isLocalContact(message.from)
        }
        return callLogTag.from?.let { localContactService.bareJid == StringUtils.parseBareAddress(it) } ?: false
    }

    fun matchesTo(callLogTag: CallLogTag, message: Message, isLocal: Boolean): Boolean {
        if (isLocal) {
            return localContactService.isLocalContact(message.to)
        }
        return callLogTag.to?.let { localContactService.bareJid == StringUtils.parseBareAddress(it) } ?: false
    }
}
