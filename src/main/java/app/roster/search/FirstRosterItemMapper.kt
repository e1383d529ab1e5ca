/*
 * Extracts the first entry of a RosterSearchResults list.
 */
package app.roster.search

import app.search.extension.RosterSearchResults
import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.functions.Function

class FirstRosterItemMapper: Function<RosterSearchResults, RosterSearchItem> {
    override fun apply(t: RosterSearchResults): RosterSearchItem {
        // An empty list throws IndexOutOfBoundsException; filter with HasRosterItemsPredicate
        // first.
        return t.results[0]
    }

    companion object {
        val instance = FirstRosterItemMapper()
    }
}
