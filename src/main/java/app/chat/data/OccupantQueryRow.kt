/*
 * One occupant's jid, full name and presence, held as a flat query result.
 */
package app.chat.data

import app.alerts.Contact

data class OccupantQueryRow(
    val jid: String,
    val fullName: String,
    val presence: Contact.Presence
)
