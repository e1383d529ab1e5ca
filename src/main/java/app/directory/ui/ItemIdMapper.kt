/*
 * Casts a search result list to RosterSearchItem entries and keeps only each item's id, in order.
 */
package app.directory.ui

import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.functions.Function

object ItemIdMapper : Function<Any, List<Any>> {
    override fun apply(searchResults: Any) =
        @Suppress("UNCHECKED_CAST")
        (searchResults as List<RosterSearchItem>).map { it.id }
}
