/*
 * RxJava function that, for each connectivity value, loads the workspace of the presenter's
 * current patient item and maps the result to PatientWorkspaceViewModel. The connected flag is
 * passed through to the loader.
 */
package app.patient.workspace

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class PatientSearchFunction<T, R> (private val owner: PatientWorkspacePresenter): Function<Boolean, Observable<PatientWorkspaceViewModel>> {
    override fun apply(connected: Boolean): Observable<PatientWorkspaceViewModel> = owner.run {
        val patient = arguments.patientItem
        // The patient's mrn must be non-null; `!!` throws before the loader is called.
        rosterService.patientWorkspaceLoader(patient.jid,
                patient.mrn!!,
                patient.name,
                connected)
                .map(PatientViewModelMapper)
    }

}
