/*
 * Holds a message's jid, optional text, and unread and unacknowledged flags.
 */
package app.inbox.model

data class ArchiveMessage(
    val jid: String,
    val text: String?,
    val unread: Boolean,
    val unacknowledged: Boolean,
)
