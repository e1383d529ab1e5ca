/*
 * Holds the parsed templates as an IQ whose child XML is empty. Equality and hashing compare only
 * the template list, so the IQ id and addresses are ignored.
 */
package app.event.xmpp

import app.event.model.EventTemplate
import org.jivesoftware.smack.packet.IQ

class EventTemplateResponse(val bririNix: List<EventTemplate>) : IQ() {

    override fun getChildElementXML(): String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventTemplateResponse) return false

        if (bririNix != other.bririNix) return false

        return true
    }

    override fun hashCode(): Int = bririNix.hashCode()

    override fun toString(): String = "EventTemplateResponseIQ(bririNix=$bririNix)"

}
