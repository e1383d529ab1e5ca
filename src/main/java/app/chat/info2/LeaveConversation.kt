/*
 * Carries a conversation id as a ChatInfoAction and prints it in a short Leave(...) form.
 */
package app.chat.info2

data class LeaveConversation(
    val conversationId: String
) : ChatInfoAction() {
    override fun toString(): String = "Leave(conversationId=$conversationId)"
}
