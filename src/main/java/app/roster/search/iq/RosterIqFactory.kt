package app.roster.search.iq

import xmpp.reconnect.t0
import y1.c.a.x0.g

class RosterIqFactory(
        val connection: t0) {

    fun createRosterRequest(
            byAssignments: Boolean,
            term: String?,
            unit: String?): RosterSearchRequestIq {
        return RosterSearchRequestIq(byAssignments, term, unit).apply {
            // Addressed to the patients service on the connection's domain, for example
            // "patients.example.org".
            c_3 = "patients.${connection.o_2.b_4}"
            j_2 = g.c.b
        }
    }
}
