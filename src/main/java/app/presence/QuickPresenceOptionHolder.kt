/*
 * Holds the action handler for one quick presence option entry.
 */
package app.presence

import app.presence.ui.PresenceActionHandler

class QuickPresenceOptionHolder(val quickPresenceOptionActionHandler: PresenceActionHandler)
