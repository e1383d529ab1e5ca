/*
 * Packet extension for an outgoing "sent" carbon that carries the forwarded message and writes it
 * back out inside a sent element.
 */
package app.message.carbon

import app.alert.forward.ForwardedExtension
import org.jivesoftware.smack.packet.DefaultPacketExtension

class SentCarbon(
    val forwardedPacketExtension: ForwardedExtension,
    elementName: String = "sent",
    namespace: String = "urn:xmpp:carbons:2"
) : DefaultPacketExtension(elementName, namespace) {

    /**
     * Returns a fixed name and ignores the elementName passed to the constructor; getNamespace
     * does the same with namespace.
     */
    override fun getElementName(): String {
        return "sent"
    }

    override fun getNamespace(): String {
        return "urn:xmpp:carbons:2"
    }

    override fun toXML(): String {
        return ("<sent xmlns='urn:xmpp:carbons:2'>" + forwardedPacketExtension.toXML() + "</sent>")
    }
}
