/*
 * A DirectoryState holding a number to dial and an optional conversation id.
 */
package app.directory3

data class DialerCall(val number: String, val conversationId: String?) : DirectoryState()
