/*
 * A DirectoryState holding a conversation id and a jid, compared by value.
 */
package app.directory3

data class AddUser(val conversationId: String, val jid: String) : DirectoryState()
