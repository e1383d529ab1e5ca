/*
 * Records the directory-request trace mark on the search's performance monitor first. It then
 * replaces the result's category list with freshly built categories and passes the same result on.
 */
package app.directory2

import app.presenter.TraceEvent
import app.roster.search4.RosterSearchResult

internal class DirectoryRequestUpdater<T, R>(private val updater: DirectoryRosterSearch) : io.reactivex.rxjava3.functions.Function<T, R> {
    override fun apply(input: T): R {
        val result = input as RosterSearchResult
        updater.performanceMonitor.mark(TraceEvent.REQUEST_DIRECTORY)
        result.categoryList = updater.buildCategories(false)
        return result as R
    }
}
