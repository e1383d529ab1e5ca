/*
 * Urgent call to a recipient, tied to the conversation it came from.
 */
package app.inbox.action

data class UrgentCall(val recipientJid: String, val conversationId: String) : InboxAction()
