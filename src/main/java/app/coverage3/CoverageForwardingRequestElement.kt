/*
 * Builds the coverage element in the syvario:iq:1on1coverage:1.0 namespace, adding the covered,
 * covering and other JIDs as three children of c_3.
 */
package app.coverage3

import y1.c.a.x0.k
import y1.c.a.x0.m

class CoverageForwardingRequestElement(
    coveredJid: String, coveringJid: String,
    otherJid: String,
) : k("coverage", "syvario:iq:1on1coverage:1.0", null) {
    init {
        c_3.apply {
            add(m("covered-jid", coveredJid))
            add(m("covering-jid", coveringJid))
            add(m("other-jid", otherJid))
        }
    }
}
