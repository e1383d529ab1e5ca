package app.inbox

/**
 * Names the conversation, its title, and whether to leave or complete it.
 */
internal data class LeaveConversationAction(
        val conversationId: String,
        val title: String,
        val actionOnConversation: LeaveOrCompleteChoice
) : InboxAction()
