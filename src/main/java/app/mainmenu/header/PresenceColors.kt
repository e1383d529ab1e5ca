package app.mainmenu.header

import app.alerts.Contact
import app.chat.info.MaterialColor

/**
 * The header's status colour for a presence: green while available, red for do not disturb, orange
 * while away and grey when offline.
 */
internal fun Contact.Presence.toColor(): MaterialColor = when (this) {
    Contact.Presence.AVAILABLE, Contact.Presence.CHAT -> MaterialColor.GREEN_500
    Contact.Presence.DND -> MaterialColor.RED_500
    Contact.Presence.AWAY, Contact.Presence.XA -> MaterialColor.ORANGE_800
    Contact.Presence.UNAVAILABLE -> MaterialColor.GRAY_500
}
