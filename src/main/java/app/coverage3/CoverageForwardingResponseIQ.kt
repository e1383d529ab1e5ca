/*
 * Carries the parsed coverage JID with a result or error type, and sends an empty child payload.
 */
package app.coverage3

import org.jivesoftware.smack.packet.IQ

class CoverageForwardingResponseIQ(
    type: IQ.Type,
    val coverageMucJid: String
) : IQ() {
    init {
        setType(type)
    }

    override fun getChildElementXML(): String {
        return ""
    }
}
