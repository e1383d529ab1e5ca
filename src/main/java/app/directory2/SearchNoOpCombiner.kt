/*
 * Rx combiner that checks its inputs are a subheader event and a string, then emits Unit, so
 * downstream sees only that both sources fired.
 */
package app.directory2

import app.directory.subheader.SubheaderEvent
import io.reactivex.rxjava3.functions.BiFunction

internal class SearchNoOpCombiner<T1, T2, R> : BiFunction<T1, T2, R> {
  override fun apply(
    rosterSearchResult: T1,
    searchQuery: T2,
  ): R {
    searchQuery as String
    rosterSearchResult as SubheaderEvent
    return Unit as R
  }
}
