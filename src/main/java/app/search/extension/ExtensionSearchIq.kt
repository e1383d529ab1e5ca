/*
 * A GET IQ addressed to "extension." plus the service name. Its child is a query in the
 * extension:iq:search namespace, with a type attribute from RosterScope.GLOBAL and name and type
 * children. @AutoFactory generates a factory that supplies serviceName and takes name and nameType
 * from the caller.
 */
package app.search.extension

import app.roster.search4.RosterScope
import app.alert2.ServiceName
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import y1.c.a.e1.q
import org.jivesoftware.smack.packet.IQ
import java.util.Locale

@AutoFactory
class ExtensionSearchIq(
        @Provided val serviceName: ServiceName,
        val name: String,
        val nameType: SearchKind
) : IQ() {
    enum class SearchKind(val xml: String) {
        UNIT("unit"),
        PATIENT("patient")
    }

    init {
        to = "extension.${serviceName.name}"
        type = IQ.Type.GET
    }

    override fun getChildElementXML(): String {
        return q().apply {
                    halfOpenElement("query")
                    xmlnsAttribute("extension:iq:search")
                    // Locale.ROOT keeps the lowercase form the same whatever the device locale is.
                    attribute("type", RosterScope.GLOBAL.toString().toLowerCase(Locale.ROOT))
                    rightAngleBracket()
                    element("name", name)
                    element("type", nameType.xml)
                    closeElement("query")
                }.toString()
    }
}
