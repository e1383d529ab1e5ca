/*
 * Groups the connection, settings store, logger and analytics used by the font-size write and its
 * error handler.
 */
package app.settings2

import app.log.Logger2
import app.settings.SettingsStore
import app.ui.Analytics
import xmpp.reconnect.t0

open class SettingsService constructor(
    val connection: t0,
    val configuration: SettingsStore,
    val log: Logger2,
    val analytics: Analytics)
