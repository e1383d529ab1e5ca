/*
 * Avatar image URI with optional presence; flags default to unchecked, not forwarding, icon shown.
 */
package app.presence.avatar

import app.alerts.Contact
import java.net.URI

data class AvatarWithPresenceModel(
    val avatar:  URI,
    val presence: Contact.Presence?,
    val checked: Boolean = false,
    val forwarding: Boolean = false,
    val showPresenceIcon: Boolean = true
)
