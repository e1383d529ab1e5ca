/*
 * The closed set of actions that a template can hand on.
 */
package app.chat.actionpanel.templates

sealed class ComposerAction
