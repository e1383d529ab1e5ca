package app.inbox.action

/**
 * Direct dial call action info for the given [number], [name] and [conversationId].
 */
data class DirectDialCall(val number: String, val name: String, val conversationId: String): InboxAction()
