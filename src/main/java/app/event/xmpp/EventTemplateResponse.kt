package app.event.xmpp

import app.event.model.EventTemplate
import y1.c.a.x0.g

class EventTemplateResponse(val bririNix: List<EventTemplate>) : g() {

    /**
     * Returns an empty string, so a response produces no child payload of its own.
     */
    override fun i(): String = ""

    /**
     * Equality and hash depend only on the template list, not on any addressing fields of the base
     * class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventTemplateResponse) return false

        if (bririNix != other.bririNix) return false

        return true
    }

    override fun hashCode(): Int = bririNix.hashCode()

    override fun toString(): String = "EventTemplateResponseIQ(bririNix=$bririNix)"

}
