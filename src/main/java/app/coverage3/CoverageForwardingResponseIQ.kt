package app.coverage3

import y1.c.a.x0.g

/**
 * Has no child payload, so its body text is always empty.
 */
class CoverageForwardingResponseIQ(
    type: g.c,
    val coverageMucJid: String
) : g() {
    init {
        j_2 = type
    }

    override fun i(): String {
        return ""
    }
}
