/*
 * Callbacks through which a view shows loading, a result or an error.
 */
package app.coverage

interface CoverageViewCallbacks {
    fun showLoading()
    fun onResult(dismiss: Boolean, currentTime: DayTimePickerSetModel?)
    fun showError()
}
