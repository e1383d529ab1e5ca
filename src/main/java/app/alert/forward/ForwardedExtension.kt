/*
 * Wraps a forwarded message and its optional delay stamp as a urn:xmpp:forward:0 extension. toXML
 * writes the delay before the message and leaves out whichever is null, so when both are null it
 * gives an empty forwarded element.
 */
package app.alert.forward

import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.PacketExtension
import org.jivesoftware.smackx.packet.DelayInfo

/**
 * Wrapper for stanza extension
 */
class ForwardedExtension(val message: Message?, val delay: DelayInfo?) : PacketExtension {
    override fun getElementName(): String {
        return "forwarded"
    }

    override fun getNamespace(): String {
        return "urn:xmpp:forward:0"
    }

    override fun toXML(): String {
        val xml = StringBuilder()
        xml.append("<").append("forwarded").append(" xmlns='").append("urn:xmpp:forward:0").append("'>")

        delay?.let { delay ->
            xml.append(delay.toXML())
        }

        message?.let { message ->
            xml.append(message.toXML())
        }

        xml.append("</").append("forwarded").append(">")
        return xml.toString()
    }
}
