package app.roster.search.iq

import com.syvario.uc.service.search.RosterSearchItem
import y1.c.a.x0.g

class RosterSearchResponse(
        val response: List<RosterSearchItem>) : g() {
    /**
     * A response only carries parsed items and is never serialised, so it has no body.
     */
    override fun i(): String? {
        return null
    }
}
