/*
 * Holds the templates parsed by BririNixParser, and its child XML is empty.
 */
package app.placements

import app.event.model.EventTemplate
import org.jivesoftware.smack.packet.IQ

data class PlacementsResponseIQ(val bririNix: ArrayList<EventTemplate>) : IQ()  {

    override fun getChildElementXML(): String {
        return ""
    }
}
