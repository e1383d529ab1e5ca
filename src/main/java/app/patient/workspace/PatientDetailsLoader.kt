/*
 * Declares how a tab's detail view models are produced from a stream of refresh signals.
 */
package app.patient.workspace

import io.reactivex.rxjava3.core.Observable

interface PatientDetailsLoader {
    fun load(refreshIntent: Observable<Boolean>, type: PatientTabType): Observable<PatientDetailsViewModel>

}
