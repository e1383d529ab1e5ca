package app.conversation.list

import app.alerts.Contact.Presence

/**
 * Pairs an occupant's original presence with their current presence within one conversation.
 */
data class LastKnownOccupantQueryRow(
    val jid: String,
    val conversationId: String,
    val originalPresence: Presence,
    val fullName: String,
    val postNominal: String?,
    val currentPresence: Presence,
)
