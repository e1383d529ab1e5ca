/*
 * Declares what a patient details screen must do: show tab pages, a header, the empty and loading
 * states and connectivity messages. It must also toggle its visibility and expose its loading
 * state as a stream.
 */
package app.patient.workspace

import app.connectivity.ConnectivityState
import io.reactivex.rxjava3.core.Observable

interface PatientDetailsView {

    fun showPages(pages: List<PatientWorkspaceRibbonPagerModel>)

    fun setLoading(isLoading: Boolean)

    fun showMessage(connectivityState: ConnectivityState)

    fun setVisible(isVisible: Boolean)

    fun isLoading(): Observable<Boolean>

    fun showEmpty()

    fun showHeader(it: PatientWorkspaceViewModel)
}
