package app.inbox.action

/**
 * Recipient call action info for the given [recipientJid] and [conversationId].
 */
data class Call(val recipientJid: String, val conversationId: String): InboxAction()
