package app.inbox

/**
 * The user has pressed on the icon of the relevant conversation
 */
data class ConversationIconClickAction(val conversationId: String) : InboxAction()
