/*
 * Passes RosterSearchResults only when its results list holds at least one entry, which guards
 * index-based mappers such as FirstRosterItemMapper.
 */
package app.roster.search

import app.search.extension.RosterSearchResults
import io.reactivex.rxjava3.functions.Predicate

class HasRosterItemsPredicate : Predicate<RosterSearchResults> {
    override fun test(t: RosterSearchResults): Boolean {
        return t.results.isNotEmpty()
    }

    companion object {
        val instance = HasRosterItemsPredicate()
    }
}
