package app.thirdparty2

import app.call.XmppConnectionListener
import app.thirdparty.ThirdPartyRequestState
import java.net.URLDecoder
import xmpp.reconnect.c0
import xmpp.reconnect.t
import xmpp.reconnect.t0
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Packet

/**
 * Listens for incoming Third Party requests and passes them to be processed.
 */
open class ThirdPartyRequestHandler(private val thirdPartyRequestProcessor: ThirdPartyRequestState): XmppConnectionListener {

    /**
     * Registers a listener for ThirdPartyData stanzas and stores its registration in the
     * connection's map, keyed by the listener.
     */
    override fun register(xmppConnection: t0) {
        val listener: c0 = object: c0 {
            override fun a(stanza: Packet) {
                when(stanza) {
                    is ThirdPartyData -> {
                        // Only stanzas of type g.c.d are handled; any other type is dropped
                        // without a reply.
                        if (stanza.j_2 == IQ.c.d) {
                            // The URL arrives percent-encoded; it is decoded as UTF-8 before
                            // parsing, so '+' becomes a space.
                            val decodedUrl = URLDecoder.decode(stanza.url, "UTF-8")
                            val request = thirdPartyRequestProcessor.urlParser.parse(decodedUrl)
                            // The request is stored as current before listeners are told, so
                            // onRequest sees it as currentRequest.
                            thirdPartyRequestProcessor.currentRequest = request
                            thirdPartyRequestProcessor.requestListener.onRequest(request)
                        }
                    }
                }
            }
        }
        val filter : org.jivesoftware.smack.filter.PacketTypeFilter = org.jivesoftware.smack.filter.PacketTypeFilter(ThirdPartyData::class.java)
        val registration = t.b_2(listener, filter)
        xmppConnection.e[listener] = registration
    }

}
