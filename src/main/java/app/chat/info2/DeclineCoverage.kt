/*
 * A ChatInfoAction holding a conversation id and coverage id, compared by value.
 */
package app.chat.info2

data class DeclineCoverage(val conversationId: String, val coverageId: String) : ChatInfoAction()
