package app.thirdparty2

import y1.c.a.e1.q
import y1.c.a.x0.g

/**
 * Extension carrying one URL as the text of a "data" element in the vcra:xmpp:3rdparty:0
 * namespace.
 */
class ThirdPartyData(val url : String) : g() {
    override fun i(): String {
        val xml = q()
        xml.g("data")
        xml.b("xmlns", "vcra:xmpp:3rdparty:0")
        xml.i()
        xml.a(url)
        xml.c("data")
        return xml.toString()
    }

}
