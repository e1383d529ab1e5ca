/*
 * Registers a TokenPacketListener on each attached connection, restricted to TokenAuthResult
 * packets. The factory exposes its collaborators as public fields so that the listener can reach
 * them.
 */
package app.auth.token

import app.auth.token2.TokenAuthFactory
import app.auth.token2.TokenAuthResult
import app.call.XmppConnectionListener
import app.log.Logger2
import app.login.XjwtProtocolOrder
import app.settings.SettingsStore
import org.jivesoftware.smack.Connection
import xmpp.reconnect.t0

open class TokenListenerFactory(
    val authenticationTokenResponseFactory: TokenAuthFactory,
    val configurationRepository: SettingsStore,
    val saslConfigurationService: XjwtProtocolOrder,
    val log: Logger2
) :
    XmppConnectionListener {
    override fun attach(xmppConnection: t0) {
        // The listener receives this factory to reach the settings store, the logger, the SASL
        // order and the response factory.
        val packetListener = TokenPacketListener(this, xmppConnection)
        // Only TokenAuthResult packets reach the listener.
        val packetFilter =
            org.jivesoftware.smack.filter.PacketTypeFilter(TokenAuthResult::class.java)
        xmppConnection.addPacketListener(packetListener, packetFilter)
    }
}
