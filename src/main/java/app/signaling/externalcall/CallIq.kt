package app.signaling.externalcall

import y1.c.a.e1.q
import y1.c.a.x0.g

/**
 * Request asking the external-call service to place a call to target; conversationid is sent only
 * when present.
 */
class CallIq(
    from: String,
    domain: String,
    val urgent: Boolean,
    val broadcast: Boolean,
    val target: String,
    val conversationId: String?
) : g() {

    init {
        j = g.c.c
        // Addressed to the external-call service of the given domain rather than to the domain
        // itself.
        c = "external-call.$domain"
        d = from
    }

    override fun i(): String {
        val builder = q()

        builder.g(ELEMENT)
        builder.j(NAMESPACE)
        builder.h("urgent", urgent)
        builder.h("broadcast", broadcast)
        builder.b("target", target)
        // A null conversationId leaves the attribute out entirely instead of writing an empty
        // value.
        conversationId?.let {
            builder.b("conversationid", conversationId)
        }
        builder.d()

        return builder.toString()
    }

    companion object {

        const val NAMESPACE = "syvario:iq:external-call:1.0"
        const val ELEMENT = "call"
    }
}
