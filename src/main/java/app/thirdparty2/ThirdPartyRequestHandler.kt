package app.thirdparty2

import app.call.XmppConnectionListener
import app.thirdparty.ThirdPartyRequestState
import java.net.URLDecoder
import org.jivesoftware.smack.PacketListener
import xmpp.reconnect.t0
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Packet

/**
 * Listens for incoming Third Party requests and passes them to be processed.
 */
open class ThirdPartyRequestHandler(private val thirdPartyRequestProcessor: ThirdPartyRequestState): XmppConnectionListener {

    /**
     * Registers a listener for ThirdPartyData stanzas on the connection.
     */
    override fun attach(xmppConnection: t0) {
        val listener: PacketListener = object: PacketListener {
            override fun processPacket(stanza: Packet) {
                when(stanza) {
                    is ThirdPartyData -> {
                        // Only stanzas of type RESULT are handled; any other type is dropped
                        // without a reply.
                        if (stanza.type == IQ.Type.RESULT) {
                            // The URL arrives percent-encoded; it is decoded as UTF-8 before
                            // parsing, so '+' becomes a space.
                            val decodedUrl = URLDecoder.decode(stanza.url, "UTF-8")
                            val request = thirdPartyRequestProcessor.thirdPartyUrlParser.parseRequest(decodedUrl)
                            // The request is stored as current before listeners are told, so
                            // subscribers see it as currentRequest.
                            thirdPartyRequestProcessor.currentRequest = request
                            thirdPartyRequestProcessor.requestSubject.onNext(request)
                        }
                    }
                }
            }
        }
        val filter : org.jivesoftware.smack.filter.PacketTypeFilter = org.jivesoftware.smack.filter.PacketTypeFilter(ThirdPartyData::class.java)
        xmppConnection.addPacketListener(listener, filter)
    }

}
