package app.inbox.action

/**
 * Contact call action info for the given [recipientJid], [name] and [conversationId].
 */
data class ContactCall(val recipientJid: String, val name: String, val conversationId: String): InboxAction()
