package app.chat.context.query

import app.alert.forward.ForwardedExtension
import org.jivesoftware.smack.packet.PacketExtension

/**
 * This class is here to create the x-mpp-extension schema for forwarded packets
 *
 *  it is exported as shown below:
 *
 *  ```xml
 *  <result xmlns='urn:xmpp:mam:tmp'>
 *      <!-- forwarded packet-->
 *  </result>
 *
 *  ```
 */
class ForwardedResultElement(val forwardedPacketExtension: ForwardedExtension) : PacketExtension {
    override fun getElementName() ="result"
    override fun getNamespace() = "urn:xmpp:mam:tmp"
    override fun toXML() =  StringBuilder()
            .append("<")
            .append(elementName)
            .append(" xmlns='")
            .append(namespace)
            .append("'>")
            .append(forwardedPacketExtension.toXML())
            .append("</")
            .append(elementName)
            .append(">")
            .toString()
}
