/*
 * Pairs a member's jid with a name; neither may be null.
 */
package app.inbox.model

data class ArchiveMember(
    val jid: String,
    val name: String,
)
