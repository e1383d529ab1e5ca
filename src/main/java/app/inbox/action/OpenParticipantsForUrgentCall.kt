/*
 * Like OpenParticipants, but the dialog is opened for a participant urgent call.
 */
package app.inbox.action

data class OpenParticipantsForUrgentCall(val conversationId: String) : InboxAction()
