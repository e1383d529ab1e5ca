/*
 * Carries one occupant to store: contact, conversation and presence, saved by the repository.
 */
package app.ui.occupants

import app.alerts.Contact

internal data class LastKnownOccupantEntity(
        val contactJid: String,
        val conversationId: String,
        val presence: Contact.Presence
)
