package app.xmpp.context

import y1.c.a.x0.l

/**
 * uid is typed non-null but is filled from an XML attribute that may be absent.
 */
data class PlaceContextPacketExtension(val uid : String, val roomNumber : String, val bednumber : String, val location : String, val facility : String, val pillowNumber : String?, val orgUnit : String?) : l {
    override fun a(): String = "place"

    override fun b(): String = "vcra:xmpp:context:place:0"

    override fun c(): String = ""
}
