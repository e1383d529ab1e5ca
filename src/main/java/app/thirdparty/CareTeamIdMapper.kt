package app.thirdparty

import com.syvario.uc.service.search.RosterSearchItem
import q1.a.h.e.n

object CareTeamIdMapper : n<List<RosterSearchItem>, List<String>> {
    override fun apply(careTeam: List<RosterSearchItem>): List<String> {
        return careTeam.map { it.id }
    }
}
