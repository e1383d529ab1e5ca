/*
 * An action naming a conversation and a message that may be null.
 */
package app.chat.actionpanel.templates

data class SendMessage(
    val conversationId: String,
    val message: String?
): ComposerAction()
