/*
 * Holds the parsed groups and errors as a RESULT IQ; it emits no child XML, so the lists are never
 * serialized.
 */
package app.groups.net

import app.groups.model.MembershipError
import com.syvario.uc.service.search.RosterSearchItem
import org.jivesoftware.smack.packet.IQ

internal class MyGroupsResponseIQ(val groups: List<RosterSearchItem>, val errors: List<MembershipError>) :
    IQ() {

    init {
        type = IQ.Type.RESULT
    }

    override fun getChildElementXML(): String {
        return ""
    }
}
