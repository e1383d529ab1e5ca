/*
 * Carries a conversation id and a coverage id as a ChatInfoAction value.
 */
package app.chat.info2

data class ResumeCoverage(
    val conversationId: String,
    val coverageId: String
) : ChatInfoAction()
