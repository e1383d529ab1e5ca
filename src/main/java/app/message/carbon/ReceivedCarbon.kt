/*
 * Packet extension for an incoming "received" carbon in the urn:xmpp:carbons:2 namespace that
 * carries the parsed forwarded message; toXML throws, so it cannot be serialized.
 */
package app.message.carbon

import app.alert.forward.ForwardedExtension
import org.jivesoftware.smack.packet.PacketExtension

class ReceivedCarbon(val forwardedPacketExtension: ForwardedExtension) : PacketExtension {
    override fun getElementName(): String {
        return "received"
    }

    override fun getNamespace(): String {
        return "urn:xmpp:carbons:2"
    }

    override fun toXML(): String {
        throw IllegalStateException("Cannot send a Received")
    }
}
