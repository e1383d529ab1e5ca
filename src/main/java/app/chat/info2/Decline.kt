/*
 * A ChatInfoAction subtype holding a conversation id, compared by value.
 */
package app.chat.info2

data class Decline(val conversationId: String) : ChatInfoAction()
