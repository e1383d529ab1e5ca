/*
 * Holds the place details that ContextPacketParser reads from a `place` element. Only pillowNumber
 * and orgUnit may be null.
 */
package app.xmpp.context

import org.jivesoftware.smack.packet.PacketExtension

data class PlaceContextPacketExtension(val uid : String, val roomNumber : String, val bednumber : String, val location : String, val facility : String, val pillowNumber : String?, val orgUnit : String?) : PacketExtension {
    override fun getElementName(): String = "place"

    override fun getNamespace(): String = "vcra:xmpp:context:place:0"

    override fun toXML(): String = ""
}
