package app.inbox

/**
 * The user has interacted with the item in a way that indicates they want to open the relevant
 * conversation
 */
internal data class OpenConversationAction(val conversationId: String) : InboxAction()
