package app.groups.net

import app.groups.model.MembershipError
import com.syvario.uc.service.search.RosterSearchItem
import y1.c.a.x0.g

/**
 * Built by GroupsResponseParser from the parsed groups and errors.
 */
internal class MyGroupsResponseIQ(val groups: List<RosterSearchItem>, val errors: List<MembershipError>) :
    g() {

    init {
        j_2 = g.c.d
    }

    /**
     * Inbound only, so it has no XML body to write.
     */
    override fun i(): String {
        return ""
    }
}
