package app.auth.token

import app.auth.token2.TokenAuthResult
import xmpp.reconnect.c0
import xmpp.reconnect.t0
import y1.c.a.x0.g
import y1.c.a.x0.j

class TokenPacketListener(
    private val factory: TokenListenerFactory,
    private val connection: t0
) :
    c0 {
    override fun a(stanza: j) {
        if (stanza is TokenAuthResult) {
            val token = stanza.tokenTag.token
            // Storing the token under "token" is what feeds the settings token stream watched for
            // expiry.
            factory.configurationRepository.putSetting("token", token)
            factory.log.debug(
                "TokenListenerFactory",
                "Received ${stanza.j} JWT token::Hash::${token.hashCode()}"
            )
            // Prefers the JWT SASL mechanism for later logins once a token is known.
            factory.saslConfigurationService.prioritizeXjwt()
            // A reply is sent back only for this one result kind.
            if (stanza.j == g.c.c) {
                val response = factory.authenticationTokenResponseFactory.create(stanza.e())
                connection.o(response, true)
            }
        }
    }
}
