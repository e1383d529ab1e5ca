/*
 * Carries a conversation id as a ChatInfoAction and prints it in a short Accept(...) form.
 */
package app.chat.info2

data class AcceptConversation(
    val conversationId: String
) : ChatInfoAction() {
    override fun toString(): String = "Accept(conversationId=$conversationId)"
}
