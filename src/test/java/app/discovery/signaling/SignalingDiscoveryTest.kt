/*
 * Tests that parse extdisco services replies, filter the parsed service tags through
 * SignalingServiceMapper, and hand a GET to SignalingAckListener. The parse helper is the shared
 * entry point. It positions a parser on the XML with parserAt and casts ServicesParser's result to
 * UnsupportedIq, whose stanza holds the type and service tag list, so any other result type fails
 * the cast.
 */
package app.discovery.signaling

import app.connection.parserAt
import app.discovery.signaling.model.IqAction
import app.discovery.signaling.model.ServicesParser
import app.discovery.signaling.model.UnsupportedIq
import org.jivesoftware.smack.packet.IQ
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import xmpp.reconnect.t0
import y1.c.a.u

/** External service discovery: the services reply is parsed, then mapped to signaling services. */
class SignalingDiscoveryTest {

    private fun parse(xml: String): UnsupportedIq {
        val parser = parserAt(xml)
        return ServicesParser().parseIQ(parser) as UnsupportedIq
    }

    @Test
    fun servicesAreParsedAndUnknownChildrenSkipped() {
        // A full signaling service with a data-form child, an unknown element with nested content,
        // and a bare STUN service. The unknown element must be skipped whole, or the second
        // service would not be read.
        val iq = parse(
            "<services xmlns=\"urn:xmpp:extdisco:2\" type=\"syvario-signaling\">" +
                "<service host=\"gw.example.org\" type=\"syvario-signaling\" port=\"5061\" transport=\"tcp\" action=\"add\">" +
                "<x xmlns=\"jabber:x:data\"><field var=\"a\"><value>1</value></field></x></service>" +
                "<other><deep/></other>" +
                "<service host=\"stun.example.org\" type=\"stun\"/>" +
                "</services>"
        )
        val services = iq.stanza.serviceTagList
        assertEquals("syvario-signaling", iq.stanza.type)
        assertEquals(2, services.size)
        assertEquals("gw.example.org", services[0].host)
        // port is read as a number; the STUN service has no port attribute, so its port is null
        // below.
        assertEquals(5061, services[0].port)
        assertEquals(IqAction.ADD, services[0].action)
        assertEquals("stun", services[1].type)
        assertNull(services[1].port)
    }

    @Test
    fun onlySignalingServicesWithAPortAndKnownTransportAreKept() {
        // Of the four services only a should survive: b has no port, c uses sctp, and d is of type
        // turn.
        val iq = parse(
            "<services xmlns=\"urn:xmpp:extdisco:2\">" +
                "<service host=\"a\" type=\"syvario-signaling\" port=\"1\" transport=\"udp\"/>" +
                "<service host=\"b\" type=\"syvario-signaling\" transport=\"tcp\"/>" +
                "<service host=\"c\" type=\"syvario-signaling\" port=\"3\" transport=\"sctp\"/>" +
                "<service host=\"d\" type=\"turn\" port=\"4\" transport=\"tcp\"/>" +
                "</services>"
        )
        // The router holds TransportHolder(null); this test only counts what the mapper returns.
        val mapper = SignalingServiceMapper(SignalingIqRouter(TransportHolder(null)))
        val result = mapper.apply(iq.stanza.serviceTagList)
        assertEquals(1, result.size)
    }

    @Test
    fun onlySetRequestsArePublished() {
        val router = SignalingIqRouter(TransportHolder(null))
        // test() subscribes an RxJava TestObserver that records anything published on the router's
        // packet subject.
        val seen = router.packetSubject.test()
        // An empty services element, retyped to GET after parsing.
        val get = parse("<services xmlns=\"urn:xmpp:extdisco:2\"/>").apply { type = IQ.Type.GET }
        // a GET is neither published nor answered, so the unconnected connection is never used
        SignalingAckListener(router, t0(u("example.org"))).processPacket(get)
        seen.assertNoValues()
    }
}
