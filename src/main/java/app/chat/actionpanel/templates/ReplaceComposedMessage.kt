/*
 * An action that holds only a message string, and equality compares it.
 */
package app.chat.actionpanel.templates

data class ReplaceComposedMessage(val message: String)     : ComposerAction()
