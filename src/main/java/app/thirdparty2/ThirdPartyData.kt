/*
 * An IQ that carries a url; its child XML is assembled from the data element name, the
 * vcra:xmpp:3rdparty:0 namespace and the url, in that order.
 */
package app.thirdparty2

import org.jivesoftware.smack.packet.IQ
import y1.c.a.e1.q

class ThirdPartyData(val url : String) : IQ() {
    override fun getChildElementXML(): String {
        val xml = q()
        xml.halfOpenElement("data")
        xml.attribute("xmlns", "vcra:xmpp:3rdparty:0")
        xml.rightAngleBracket()
        xml.append(url)
        xml.closeElement("data")
        return xml.toString()
    }

}
