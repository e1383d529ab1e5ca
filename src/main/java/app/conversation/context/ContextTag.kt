/*
 * Declares an empty internal interface with no members.
 */
package app.conversation.context

internal interface ContextTag
