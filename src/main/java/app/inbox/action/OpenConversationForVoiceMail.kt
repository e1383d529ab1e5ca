/*
 * ActionPresenter opens this conversation, then plays the voicemail with this id.
 */
package app.inbox.action

data class OpenConversationForVoiceMail(val voiceMailId: String, val conversationId: String) : InboxAction()
