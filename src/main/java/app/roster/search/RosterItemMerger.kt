package app.roster.search

import app.roster.search4.RosterSearchResult
import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.functions.Function

/**
 * Copies the titles of matching search result items onto rosterSearchItems and returns them as a set.
 */
class RosterItemMerger(val outer: RosterSearchRepository,
                       val rosterSearchItems: List<RosterSearchItem>) : Function<RosterSearchResult, Set<RosterSearchItem>> {

    /**
     * Items in rosterSearchItems are changed in place; the returned set holds those same objects.
     */
    override fun apply(rosterSearchResult: RosterSearchResult): Set<RosterSearchItem> {
        val items = rosterSearchResult.itemList
        rosterSearchItems.forEach { outer.applyExistingTitle(it, items) }
        // Converting to a set drops items that compare equal, keeping the first.
        return rosterSearchItems.toSet()
    }
}
