package app.chat.ui

import app.alerts.Conversation
import app.contact.cache.ContactRepository
import app.contact.cache.LocalContactService
import app.settings.SettingsStore

/**
 * Works out whether a one-on-one chat is forwarded: when the service forwards one-on-ones
 * ("forwardOneOnOnes") and the other participant (the conversation's id) is covered by a
 * colleague, messages go to that colleague.
 */
class ContactResolver(
        private val localContactService: LocalContactService,
        private val contactRepository: ContactRepository,
        private val settingsStore: SettingsStore
) {
    /**
     * The colleague covering the other participant of a forwarded one-on-one chat; null when the
     * chat is not forwarded (a room, this user's own chat, no coverage or forwarding off).
     */
    fun coveringJid(conversation: Conversation): String? {
        if (!conversation.isOneOnOne || !settingsStore.getBooleanSetting("forwardOneOnOnes")) return null
        val otherJid = conversation.idAsString
        if (otherJid == localContactService.bareJid) return null
        return contactRepository.findContact(otherJid)?.coveredBy()?.takeIf { it.isNotEmpty() }
    }

    fun isForwardingOn(conversation: Conversation): Boolean = coveringJid(conversation) != null
}
