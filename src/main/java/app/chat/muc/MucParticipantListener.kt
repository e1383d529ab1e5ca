/*
 * Mirrors a chat room's participant events into local storage. Joins and leaves update the
 * conversation's contact membership, write a presence system message and refresh the last-known
 * occupants. Moderator grants update the local user's role. Each participant's bare JID is cached
 * when it is resolved, so a leave can still be attributed after the room stops reporting the
 * occupant. Joins and leaves of extension contacts are ignored. Counting cached entries per JID
 * keeps a user with several nicknames from producing repeated messages.
 */
package app.chat.muc

import app.ack.db.MessageRepository
import app.alerts.Conversation
import app.alerts.ContactConversation
import app.alerts.Message2
import app.conversation.ConversationRepository
import app.contact.cache.ContactRepository
import app.contact.cache.LocalContactService
import app.ui.occupants.LastKnownOccupantsUpdater
import java.util.concurrent.ConcurrentHashMap

// Records occupants joining and leaving the conversation
internal class MucParticipantListener(private val localContactService: LocalContactService,
                             private val contactRepository: ContactRepository,
                             private val muc: org.jivesoftware.smackx.muc.MultiUserChat,
                             private val messageRepository: MessageRepository,
                             private val conversationRepository: ConversationRepository,
                             private val lastKnownOccupantsUpdater: LastKnownOccupantsUpdater) : org.jivesoftware.smackx.muc.DefaultParticipantStatusListener() {

    /**
     * Bare JID of each participant, kept so it is still known after the occupant has gone.
     */
    private val participantJidMap = ConcurrentHashMap<String, String>()

    /**
     * Creates a presence joined or left system message for the contact in the conversation
     */
    @Synchronized
    private fun createSystemMessage(contactConversation: ContactConversation, ignored: Boolean) {
        // A true flag produces PRESENCE_JOINED and false produces PRESENCE_LEFT.
        messageRepository.createSystemMessage(contactConversation.contact, contactConversation.conversation, if (ignored) Message2.MessageType.PRESENCE_JOINED else Message2.MessageType.PRESENCE_LEFT)
    }

    private val conversationId: String
        get() = muc.room

    /**
     * Prefers the live occupant's JID reduced to its bare form and caches it. If the room no
     * longer knows the participant, it falls back to the cache, and to an empty string when the
     * participant was never seen.
     */
    private fun getOccupantJid(participant: String): String {
        val occupant: org.jivesoftware.smackx.muc.Occupant? = muc.getOccupant(participant)
        if (occupant != null && occupant.jid != null) {
            val bareJid: String = org.jivesoftware.smack.util.StringUtils.parseBareAddress(occupant.jid)
            participantJidMap.put(participant, bareJid)
            return bareJid
        }

        return participantJidMap.get(participant) ?: ""
    }

    /**
     * Whether the JID belongs to an extension contact
     */
    private fun isExtensionBot(occupantJid: String) : Boolean {
        return contactRepository.isExtensionContact(occupantJid)
    }

    override fun joined(participant: String) {
        val occupantJid = getOccupantJid(participant)
        if (isExtensionBot(occupantJid)) {
            return
        }

        // Membership is created or updated on every join, even a repeated one; only the steps
        // below are limited to the first nickname.
        val occupant = conversationRepository.createOrUpdateConversationWithContact(occupantJid, conversationId)
        // act only when this is the only participant entry with this JID
        if (participantJidMap.values.count { it == occupantJid } == 1) {
            //only do this if it wasn't me who joined
            if (localContactService.bareJid != org.jivesoftware.smack.util.StringUtils.parseBareAddress(occupantJid)) {
                // Example: a user already in the room under one nickname who joins under a second
                // makes the count 2, so nothing here runs.
                messageRepository.removeMessagesFromSenderAndRecord(conversationId, occupantJid)

                createSystemMessage(occupant, true)

                lastKnownOccupantsUpdater.updateOccupants(conversationId)
            }
        }

    }

    override fun left(participant: String) {

        val occupantJid = getOccupantJid(participant)
        if (isExtensionBot(occupantJid)) {
            return
        }
        // The count is taken before this participant leaves the cache, so 1 means the last
        // nickname of this JID is leaving. The local user's own departure writes nothing.
        if (participantJidMap.values.count { it == occupantJid } == 1 && !localContactService.isLocalContact(occupantJid)) {
            val occupant = conversationRepository.leaveConversationWithContact(
                    occupantJid,
                    conversationId)

            createSystemMessage(occupant, false)

            lastKnownOccupantsUpdater.updateOccupants(conversationId)
        }
        // Removed after the check on each non-extension leave, so a later join of the same JID
        // counts afresh.
        participantJidMap.remove(participant)
    }

    override fun moderatorGranted(participant: String) {
        // Only a grant to the local user changes the stored role.
        getOccupantJid(participant).let { occupantJid ->
            if (localContactService.isLocalContact(occupantJid)) {
                conversationRepository.updateRole(conversationId, Conversation.Role.MODERATOR)
            }
        }
    }
}
