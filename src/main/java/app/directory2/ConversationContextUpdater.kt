/*
 * Replaces the category list on an incoming roster search result with one freshly built by the
 * directory search, then passes the same result object on.
 */
package app.directory2

import app.roster.search4.RosterSearchResult

internal class ConversationContextUpdater<T, R>(private val updater: DirectoryRosterSearch) : io.reactivex.rxjava3.functions.Function<T, R> {
    override fun apply(input: T): R {
        val result = input as RosterSearchResult
        result.categoryList = updater.buildCategories(false)
        return result as R
    }
}
