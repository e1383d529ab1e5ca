package app.directory3

import app.content.rx.toMaybe
import app.search.extension.RosterSearchResults
import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function

/**
 * Turns search results into a Maybe of the first item; the Maybe completes empty when the list is empty.
 */
object RosterSearchResultMapper : Function<RosterSearchResults, Maybe<RosterSearchItem>> {
  override fun apply(results: RosterSearchResults): Maybe<RosterSearchItem> {
    return results.results.firstOrNull()?.toMaybe() ?: Maybe.empty()
  }
}
