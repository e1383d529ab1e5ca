/*
 * View contract: loading flag, error display and a stream of screen models.
 */
package app.settings2

import io.reactivex.rxjava3.core.Observable

interface SettingsViewContract {
    fun setLoading(isLoading: Boolean)
    fun showError()
    fun getSettingsModel(): Observable<SettingsFragmentViewModel>
}
