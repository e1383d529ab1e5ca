/*
 * Builds a SET IQ to "external-call." plus the domain. Its child is an empty voicemail element in
 * the same namespace as CallIq, and the voicemail id is its only attribute.
 */
package app.signaling.externalcall

import y1.c.a.e1.q
import org.jivesoftware.smack.packet.IQ

class VoicemailIq(
    from: String,
    domain: String,
    val voicemailId: String
) : IQ() {

    init {
        type = IQ.Type.SET
        to = "external-call.$domain"
        this.from = from
    }

    override fun getChildElementXML(): String {
        val builder = q()

        builder.halfOpenElement(ELEMENT)
        builder.xmlnsAttribute(NAMESPACE)
        builder.attribute("id", voicemailId)
        builder.closeEmptyElement()

        return builder.toString()
    }

    companion object {

        const val NAMESPACE = "syvario:iq:external-call:1.0"
        const val ELEMENT = "voicemail"
    }
}
