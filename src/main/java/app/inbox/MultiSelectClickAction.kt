/*
 * Inbox action that wraps one conversation list row as its model.
 */
package app.inbox

import app.conversation.list.ConversationListQueryRow

data class MultiSelectClickAction(val model: ConversationListQueryRow): InboxAction()
