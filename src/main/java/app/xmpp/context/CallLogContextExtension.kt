/*
 * Marks a context as a call log: an extension named `call-log`, holding no data, in its own
 * namespace.
 */
package app.xmpp.context

import org.jivesoftware.smack.packet.PacketExtension

class CallLogContextExtension : PacketExtension {

    override fun getElementName(): String = "call-log"

    override fun getNamespace(): String = "vcra:xmpp:context:call-log:0"

    override fun toXML(): String = ""
}
