package app.inbox.action

/**
 * Dialer direct dial call action info for the given [number], [enabled] and [conversationId].
 */
data class DialerCall(val number: String, val enabled: Boolean, val conversationId: String): InboxAction()
