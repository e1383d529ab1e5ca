/*
 * Builds roster search GET requests addressed to the "patients." subdomain of the connection's
 * service name, so service "host" gives "patients.host".
 */
package app.roster.search.iq

import xmpp.reconnect.t0
import org.jivesoftware.smack.packet.IQ

class RosterIqFactory(
        val connection: t0) {

    fun createRosterRequest(
            byAssignments: Boolean,
            term: String?,
            unit: String?): RosterSearchRequestIq {
        return RosterSearchRequestIq(byAssignments, term, unit).apply {
            to = "patients.${connection.serviceName}"
            type = IQ.Type.GET
        }
    }
}
