/*
 * Carries a parsed requester, collaborator and start and end times as a Smack packet extension
 * named coverage in namespace vcra:coverage:1.0. toXML passes itself to q, calls closeEmptyElement
 * on the result and returns its string.
 */
package app.coverage2

import org.jivesoftware.smack.packet.PacketExtension
import y1.c.a.e1.q

internal class CoverageRequest(
    @JvmField val requester: CoverageEntity,
    @JvmField val collaborator: CoverageEntity,
    @JvmField val startTime: String,
    @JvmField val endTime: String
) : PacketExtension {

    override fun toXML(): String {
        val builder = q(this)
        builder.closeEmptyElement()
        return builder.toString()
    }

    override fun getElementName(): String {
        return TAG
    }

    override fun getNamespace(): String {
        return NS
    }

    companion object {
        private const val NS = "vcra:coverage:1.0"
        private const val TAG = "coverage"
    }
}
