package app.chat.info2

/**
 * Completes the alert of the conversation: the complete row's action, which asks for a
 * confirmation (the alert-complete dialog) before the conversation is closed.
 */
data class CompleteAlert(val conversationId: String) : ChatInfoAction()
