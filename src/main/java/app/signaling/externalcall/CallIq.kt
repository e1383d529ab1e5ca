/*
 * Builds an IQ of type SET from the given sender, addressed to "external-call." plus the domain,
 * so "example.org" yields "external-call.example.org". The child is an empty call element in
 * NAMESPACE carrying urgent, broadcast and target. A conversationid attribute is added only when
 * conversationId is non-null.
 */
package app.signaling.externalcall

import y1.c.a.e1.q
import org.jivesoftware.smack.packet.IQ

class CallIq(
    from: String,
    domain: String,
    val urgent: Boolean,
    val broadcast: Boolean,
    val target: String,
    val conversationId: String?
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
        builder.optBooleanAttribute("urgent", urgent)
        builder.optBooleanAttribute("broadcast", broadcast)
        builder.attribute("target", target)
        conversationId?.let {
            builder.attribute("conversationid", conversationId)
        }
        builder.closeEmptyElement()

        return builder.toString()
    }

    companion object {

        const val NAMESPACE = "syvario:iq:external-call:1.0"
        const val ELEMENT = "call"
    }
}
