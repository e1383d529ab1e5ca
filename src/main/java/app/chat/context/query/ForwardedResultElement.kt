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
    override fun a() ="result"
    override fun b() = "urn:xmpp:mam:tmp"
    override fun c() =  StringBuilder()
            .append("<")
            .append(a())
            .append(" xmlns='")
            .append(b())
            .append("'>")
            .append(forwardedPacketExtension.c())
            .append("</")
            .append(a())
            .append(">")
            .toString()
}
