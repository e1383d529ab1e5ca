/*
 * DirectoryState that carries one non-null conversationId and nothing else.
 */
package app.directory3

data class Leave(
    val conversationId: String
) : DirectoryState()
