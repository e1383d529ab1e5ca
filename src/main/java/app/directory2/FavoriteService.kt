package app.directory2

import app.handlers.SetUserGroupsMessage
import app.service.connection.XmppServiceConnection
import app.ui.Analytics
import com.syvario.uc.service.search.RosterSearchItem

open class FavoriteService(
    private val xmppServiceConnection: XmppServiceConnection,
    private val analytics: Analytics
) {

    /**
     * Logs an analytics event for user or group types, then always sends the favorite update.
     */
    fun addFavorite(jid: String, rosterSearchItemType: RosterSearchItem.RosterItemType) {
        // Track analytics event based on item type
        when (rosterSearchItemType.ordinal) {
            0 -> analytics.logEvent("FavoritedUser")
            2, 8 -> analytics.logEvent("FavoritedGroup")
            else -> { /* no analytics event for other types */ }
        }

        // Send message to XMPP service
        xmppServiceConnection.sendMessage(SetUserGroupsMessage(jid, true).message)
    }

    /**
     * Mirrors addFavorite, sending false to clear the favorite.
     */
    fun removeFavorite(jid: String, rosterSearchItemType: RosterSearchItem.RosterItemType) {
        // Track analytics event based on item type
        when (rosterSearchItemType.ordinal) {
            0 -> analytics.logEvent("UnfavoritedUser")
            2, 8 -> analytics.logEvent("UnfavoritedGroup")
            else -> { /* no analytics event for other types */ }
        }

        // Send message to XMPP service
        xmppServiceConnection.sendMessage(SetUserGroupsMessage(jid, false).message)
    }
}
