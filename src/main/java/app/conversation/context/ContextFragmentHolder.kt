/*
 * Wraps a ConversationContextFragment so that it can be passed into component construction.
 */
package app.conversation.context

internal class ContextFragmentHolder(val conversationContextFragment: ConversationContextFragment)
