/*
 * Carries the parsed roster search items; the IQ itself supplies no child XML.
 */
package app.roster.search.iq

import com.syvario.uc.service.search.RosterSearchItem
import org.jivesoftware.smack.packet.IQ

class RosterSearchResponse(
        val response: List<RosterSearchItem>) : IQ() {
    override fun getChildElementXML(): String? {
        return null
    }
}
