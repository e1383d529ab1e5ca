/*
 * Carries a conversation id and a coverage id as a ChatInfoAction.
 */
package app.chat.info2

data class ForwardCoverage(
    val conversationId: String,
    val coverageId: String
) : ChatInfoAction()
