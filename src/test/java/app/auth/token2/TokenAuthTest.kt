/*
 * Checks the token-auth IQs against a fixed service name. The request factory builds a GET to the
 * service with an empty query in the token-auth namespace, the result provider reads the token
 * element, and the acknowledgement factory answers a pushed set as a RESULT with the push's packet
 * ID.
 */
package app.auth.token2

import app.alert2.ServiceName
import app.connection.parserAt
import org.jivesoftware.smack.packet.IQ
import org.junit.Assert.assertEquals
import org.junit.Test
import javax.inject.Provider

/** Token auth: the request to the service, the parsed result and the acknowledgement of a pushed token. */
class TokenAuthTest {

    /**
     * The factories take a Provider, so they read the name when they create a packet.
     */
    private val service = Provider { ServiceName("extension.example.org") }

    @Test
    fun requestAsksTheServiceForAToken() {
        val request = TokenRequestFactory(service).create()
        assertEquals(IQ.Type.GET, request.type)
        assertEquals("extension.example.org", request.to)
        assertEquals("<query xmlns=\"vcra:xmpp:token-auth:0\"/>", request.childElementXML)
    }

    @Test
    fun resultCarriesTheToken() {
        // The extra other element is expected to be skipped while the token is read.
        val parser = parserAt("<query xmlns=\"vcra:xmpp:token-auth:0\"><token>abc.def</token><other/></query>")
        val result = TokenAuthResultProvider().parseIQ(parser) as TokenAuthResult
        assertEquals("abc.def", result.tokenTag.token)
    }

    @Test
    fun acknowledgementAnswersThePushedSet() {
        val response = TokenAuthFactory(service).create("push-1")
        assertEquals(IQ.Type.RESULT, response.type)
        // The acknowledgement reuses the pushed set's packet ID, which is what matches it to that
        // push.
        assertEquals("push-1", response.packetID)
        assertEquals("extension.example.org", response.to)
    }
}
