/*
 * Groups the XMPP connection, contact service, navigator, clock and analytics into one object that
 * quick-presence rows and their click listener read from. It has no behavior of its own.
 */
package app.presence.ui

import app.call.ClockProvider
import app.chat.info.ChatNavigator
import app.contact.cache.LocalContactService
import app.service.connection.XmppServiceConnection
import app.ui.Analytics

class PresenceActionHandler(val xmppServiceConnection: XmppServiceConnection, val localContactService: LocalContactService, val navigationService: ChatNavigator,
                            val systemTimeService: ClockProvider, val analytics: Analytics){
}
