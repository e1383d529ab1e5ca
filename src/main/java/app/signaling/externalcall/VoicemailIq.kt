package app.signaling.externalcall

import y1.c.a.e1.q
import y1.c.a.x0.g

/**
 * Request for the voicemail with the given id, sent to the same service and namespace as CallIq.
 */
class VoicemailIq(
    from: String,
    domain: String,
    val voicemailId: String
) : g() {

    init {
        j = g.c.c
        // Addressed to the external-call service of the given domain.
        c = "external-call.$domain"
        d = from
    }

    override fun i(): String {
        val builder = q()

        builder.g(ELEMENT)
        builder.j(NAMESPACE)
        builder.b("id", voicemailId)
        builder.d()

        return builder.toString()
    }

    companion object {

        const val NAMESPACE = "syvario:iq:external-call:1.0"
        const val ELEMENT = "voicemail"
    }
}
