package app.patient.workspace

import io.reactivex.rxjava3.core.Observable

/**
 * Loads one tab's content, driven by the visibility stream.
 */
interface PatientDetailsLoader {
    fun load(visible: Observable<Boolean>, tab: PatientTabType): Observable<PatientDetailsViewModel>

}
