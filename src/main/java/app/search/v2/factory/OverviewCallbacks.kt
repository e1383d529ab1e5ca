/*
 * Declares the refresh and close actions the overview fragment invokes.
 */
package app.search.v2.factory

interface OverviewCallbacks {
    fun onRefresh()
    fun onClose()
}
