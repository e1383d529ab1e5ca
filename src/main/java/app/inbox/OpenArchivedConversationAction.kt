/*
 * Inbox action carrying a conversation id together with its conversation type.
 */
package app.inbox

import app.alerts.Conversation

data class OpenArchivedConversationAction(val conversationId: String,
                                          val conversationType: Conversation.ConversationType): InboxAction()
