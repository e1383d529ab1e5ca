package app.thirdparty

import com.syvario.uc.service.search.RosterSearchItem
import q1.a.h.e.n

object SearchIdMapper : n<List<RosterSearchItem>, List<String>> {
    override fun apply(item: List<RosterSearchItem>): List<String> {
        return item.map { that -> that.id }
    }
}
