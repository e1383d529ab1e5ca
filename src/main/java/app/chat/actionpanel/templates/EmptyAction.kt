/*
 * A single shared action instance that carries no data.
 */
package app.chat.actionpanel.templates

object EmptyAction    : ComposerAction()
