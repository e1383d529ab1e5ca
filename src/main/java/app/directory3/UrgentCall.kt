/*
 * ActionRouter subtype holding a jid, a name and a conversation id that defaults to null.
 */
package app.directory3

data class UrgentCall(val jid: String, val name: String, val conversationId: String? = null) : ActionRouter()
