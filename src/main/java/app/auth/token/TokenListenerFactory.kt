package app.auth.token

import app.auth.XmppConnectionSaslOptionsService
import app.auth.token2.TokenAuthFactory
import app.auth.token2.TokenAuthResult
import app.call.XmppConnectionListener
import app.log.Logger2
import app.settings.SettingsStore
import org.jivesoftware.smack.Connection
import xmpp.reconnect.t0

open class TokenListenerFactory(
    val authenticationTokenResponseFactory: TokenAuthFactory,
    val configurationRepository: SettingsStore,
    val saslConfigurationService: XmppConnectionSaslOptionsService,
    val log: Logger2
) :
    XmppConnectionListener {
    /**
     * Registers a token listener on every newly created connection.
     */
    override fun onConnectionCreated(xmppConnection: t0) {
        val packetListener = TokenPacketListener(this, xmppConnection)
        // The filter passes only TokenAuthResult stanzas to the listener.
        val packetFilter =
            org.jivesoftware.smack.filter.PacketTypeFilter(TokenAuthResult::class.java)
        // The listener itself is the map key, so each listener instance is registered once.
        xmppConnection.e.put(packetListener, t.b(packetListener, packetFilter))
    }
}
