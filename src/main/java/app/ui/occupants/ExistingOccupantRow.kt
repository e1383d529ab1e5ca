/*
 * Holds one row read by the occupants query: contact, conversation and presence.
 */
package app.ui.occupants

import app.alerts.Contact

internal data class ExistingOccupantRow(
        val contactJid: String,
        val conversationId: String,
        val presence: Contact.Presence
)
