/*
 * Turns a units reply into a UnitsQuery whose facilities list holds each facility element,
 * together with its units and selected flags. parseIQ walks the query's children and hands each
 * facility start tag to parseFacility. parseFacility consumes events up to that facility's own end
 * tag, so the outer loop resumes after it.
 */
package app.engage.facility

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.provider.IQProvider
import org.xmlpull.v1.XmlPullParser

/**
 * Reads a units reply, starting on its query element:
 * `<query type="units"><facility name="A" selected="true"><unit name="1" selected="true"/></facility></query>`.
 * Ends on the query's end tag; unknown children are skipped.
 */
class UnitsResponseParser : IQProvider {

    override fun parseIQ(parser: XmlPullParser): IQ {
        val facilities = ArrayList<Facility>()
        // This is the query element's depth. The loop stops only at an end tag at this same depth,
        // so end tags of nested facilities and units don't stop it.
        val depth = parser.depth
        while (true) {
            val event = parser.next()
            if (event == XmlPullParser.END_TAG && parser.depth == depth) break
            // A truncated stream returns the facilities read so far instead of looping forever.
            if (event == XmlPullParser.END_DOCUMENT) break
            if (event == XmlPullParser.START_TAG && parser.name == "facility") facilities.add(parseFacility(parser))
        }
        return UnitsQuery(null).also {
            // Clears the address that the constructor always sets; a reply carries none.
            it.to = null
            it.facilities = facilities
        }
    }

    private fun parseFacility(parser: XmlPullParser): Facility {
        val name = parser.getAttributeValue(null, "name").orEmpty()
        // A missing attribute, or any value other than true (ignoring case), gives false.
        val selected = parser.getAttributeValue(null, "selected").toBoolean()
        val units = ArrayList<Unit>()
        val depth = parser.depth
        while (true) {
            val event = parser.next()
            if (event == XmlPullParser.END_TAG && parser.depth == depth) break
            if (event == XmlPullParser.END_DOCUMENT) break
            if (event == XmlPullParser.START_TAG && parser.name == "unit") {
                units.add(Unit(parser.getAttributeValue(null, "name").orEmpty()).also {
                    it.selected = parser.getAttributeValue(null, "selected").toBoolean()
                })
            }
        }
        return Facility(name, units).also { it.selected = selected }
    }
}
