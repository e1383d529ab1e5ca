/*
 * Handles incoming token results: it stores the token under the "token" setting, logs only its
 * hash, calls prioritizeXjwt, and replies to SET packets.
 */
package app.auth.token

import app.auth.token2.TokenAuthResult
import org.jivesoftware.smack.PacketListener
import xmpp.reconnect.t0
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Packet

class TokenPacketListener(
    private val factory: TokenListenerFactory,
    private val connection: t0
) :
    PacketListener {
    override fun processPacket(stanza: Packet) {
        // processPacket accepts any Packet, so this type check is still needed before the token is
        // read.
        if (stanza is TokenAuthResult) {
            val token = stanza.tokenTag.token
            factory.configurationRepository.putSetting("token", token)
            factory.log.debug(
                "TokenListenerFactory",
                "Received ${stanza.type} JWT token::Hash::${token.hashCode()}"
            )
            factory.saslConfigurationService.prioritizeXjwt()
            // Only SET packets get a reply, built from the packet ID so that it answers this
            // specific request.
            if (stanza.type == IQ.Type.SET) {
                val response = factory.authenticationTokenResponseFactory.create(stanza.packetID)
                connection.o(response, true)
            }
        }
    }
}
