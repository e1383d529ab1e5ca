package app.coverage3

import y1.c.a.x0.g
import y1.c.a.x0.l

data class CoverageForwardingRequestIQ(
    val coveredJid: String,
    val coveringJid: String,
    val otherJid: String
) : g() {
    /**
     * Concatenates each child element's own output in the order the children were added.
     */
    override fun i(): String {
        return StringBuilder().apply {
            for (element: l in c()) {
                append(element.c())
            }
        }.toString()
    }

    /**
     * Sets the IQ type before attaching the coverage element, so the request carries one coverage
     * child.
     */
    init {
        j_2 = g.c.b
        a(
            CoverageForwardingRequestElement(
                coveredJid = coveredJid,
                coveringJid = coveringJid,
                otherJid = otherJid
            )
        )
    }
}
