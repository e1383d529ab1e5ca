/*
 * Holds one parsed alert element in the CAP namespace, with its identifier, one info block and an
 * optional sent time; its lateinit fields throw if read before being assigned.
 */
package app.alert.cap2

import org.jivesoftware.smack.packet.PacketExtension
import java.util.Date
import java.util.UUID

class CapAlert : PacketExtension {
    lateinit var identifier: String
    lateinit var info: CapInfo
    var sent: Date? = null

    lateinit var uuid: UUID
    override fun getElementName(): String {
        return "alert"
    }

    // XML ns attribute
    override fun getNamespace(): String {
        return "http://www.incident.com/cap/1.0"
    }

    override fun toXML(): String? {
        return null
    }


}
