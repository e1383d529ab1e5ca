/*
 * Reduces care-team search items to their ids. Order is kept, and an empty list gives an empty
 * list.
 */
package app.thirdparty

import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.functions.Function

object CareTeamIdMapper : Function<List<RosterSearchItem>, List<String>> {
    override fun apply(careTeam: List<RosterSearchItem>): List<String> {
        return careTeam.map { it.id }
    }
}
