package app.directory3

import app.content.rx.toMaybe
import app.search.extension.RosterSearchResults
import io.reactivex.rxjava3.functions.Function

/**
 * Turns search results into a Maybe of the first item; first() throws when the list is empty.
 */
object RosterSearchResultMapper : Function<RosterSearchResults, Any> {
  override fun apply(results: RosterSearchResults): Any {
    return results.rosterSearchItems.first().toMaybe()
  }
}
