/*
 * Looks up a single patient roster entry. It builds a key string, runs a
 * PatientGroupSearchCallable through the connection's F call typed to RosterSearchResults, and
 * maps the results to a Maybe through RosterSearchResultMapper.
 */
package app.directory3

import app.search.extension.RosterSearchResults
import app.search.extension.SearchContext
import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.core.Maybe
import xmpp.reconnect.t0

class PatientRosterSearcher(val globalRosterSingleSearchIQFactory: SearchContext, val xmppConnection: t0) {

    fun searchPatientRoster(patientJid: String, patientName: String): Maybe<RosterSearchItem> {
        // Only the JID is lowercased. For example, "P1" and "Ann" give "p1::Patient::Ann".
        val jid = "${patientJid.lowercase()}::Patient::$patientName"
        return xmppConnection.F(PatientGroupSearchCallable(this, jid), RosterSearchResults::class.java)
            .flatMapMaybe(RosterSearchResultMapper)
    }
}
