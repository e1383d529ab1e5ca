/*
 * Bundles resources, the service connection, navigation, a clock and analytics into one value that
 * is passed around as a unit.
 */
package app.presence

import app.call.ClockProvider
import app.chat.info.ChatNavigator
import app.service.connection.XmppServiceConnection
import app.ui.Analytics

class PresenceContext(
    val presenceResources: PresenceResources,
    val xmppServiceConnection: XmppServiceConnection,
    val navigationService: ChatNavigator,
    val systemTimeService: ClockProvider,
    val analytics: Analytics
)
