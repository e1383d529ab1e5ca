/*
 * A DirectoryState holding a jid, a name and an optional conversation id.
 */
package app.directory3

data class Call(
        val jid: String,
        val name: String,
        val conversationId: String?
) : DirectoryState()
