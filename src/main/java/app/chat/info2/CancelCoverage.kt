/*
 * A ChatInfoAction value holding a conversation id and a coverage id.
 */
package app.chat.info2

data class CancelCoverage(
        val conversationId: String,
        val coverageId: String
) : ChatInfoAction()
