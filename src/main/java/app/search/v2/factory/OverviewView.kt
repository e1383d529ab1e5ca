/*
 * Declares the display calls for refresh state and overview results.
 */
package app.search.v2.factory

interface OverviewView {
    fun showRefreshing(refreshing: Boolean)
    fun showOverview(model: ArchiveOverviewViewModel)
}
