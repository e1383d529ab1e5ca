/*
 * Casts each emitted value to a list of roster items and returns the presenter's
 * rosterSearchResult for it.
 */
package app.directory2

import com.syvario.uc.service.search.RosterSearchItem

class ItemsMapper(val presenter: DirectoryRosterSearch) : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(items: Any): Any {
        return presenter.rosterSearchResult(items = items as List<RosterSearchItem>)
    }
}
