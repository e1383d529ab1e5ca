/*
 * Wraps the three JIDs in a GET IQ; the init block adds one coverage element as an extension, and
 * the child XML is built from the extensions.
 */
package app.coverage3

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.PacketExtension

data class CoverageForwardingRequestIQ(
    val coveredJid: String,
    val coveringJid: String,
    val otherJid: String
) : IQ() {
    override fun getChildElementXML(): String {
        return StringBuilder().apply {
            // Joins each extension's XML in the order they were added, so any extension added
            // later is also sent.
            for (element: PacketExtension in extensions) {
                append(element.toXML())
            }
        }.toString()
    }

    init {
        type = IQ.Type.GET
        addExtension(
            CoverageForwardingRequestElement(
                coveredJid = coveredJid,
                coveringJid = coveringJid,
                otherJid = otherJid
            )
        )
    }
}
