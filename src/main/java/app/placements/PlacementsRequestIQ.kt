/*
 * A GET IQ addressed to destination. Its child XML is the extensions XML, holding one
 * PlacementsRequest for the given placements.
 */
package app.placements

import org.jivesoftware.smack.packet.IQ

class PlacementsRequestIQ(val destination: String, vararg placements: Placement): IQ(){
    init {
        to = destination
        type = IQ.Type.GET
        addExtension(PlacementsRequest(*placements))
    }

    override fun getChildElementXML(): String {
        return extensionsXML
    }
}
