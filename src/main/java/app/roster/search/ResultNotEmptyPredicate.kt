/*
 * Passes a RosterSearchResult only when its item list is non-empty, so later first() calls and
 * lookups always have an item to use.
 */
package app.roster.search

import app.roster.search4.RosterSearchResult
import io.reactivex.rxjava3.functions.Predicate

class ResultNotEmptyPredicate : Predicate<RosterSearchResult> {

    override fun test(t: RosterSearchResult): Boolean {
        return t.itemList.isNotEmpty()
    }

    companion object {
        val instance = ResultNotEmptyPredicate()
    }
}
