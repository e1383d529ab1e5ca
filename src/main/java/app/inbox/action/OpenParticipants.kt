/*
 * ActionPresenter turns this into the participant-call purpose dialog for the conversation.
 */
package app.inbox.action

data class OpenParticipants(val conversationId: String) : InboxAction()
