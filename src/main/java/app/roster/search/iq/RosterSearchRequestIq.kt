/*
 * A search request IQ whose child XML is the concatenated XML of its extensions, all added in init
 * from the constructor arguments.
 */
package app.roster.search.iq

import org.jivesoftware.smack.packet.IQ
import y1.c.a.x0.k

class RosterSearchRequestIq(
        val byAssignments: Boolean,
        val term: String?,
        val unit: String?) : IQ() {

    init {
        addExtension(k("query", "syvario:iq:assignable-search", null).apply {
            // When byAssignments is true, term and unit are ignored; otherwise a null term is
            // stored as "".
            if (byAssignments) {
                d.put("assignments", byAssignments.toString())
            } else {
                d.put("term", term ?: "")
                unit?.also { d.put("unit", it) }
            }
        })
    }

    override fun getChildElementXML(): String {
        return buildString {
            for (xml in extensions) {
                append(xml.toXML())
            }
        }
    }
}
