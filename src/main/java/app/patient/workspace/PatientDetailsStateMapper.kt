package app.patient.workspace

import app.chat.info2.Result
import app.directory.roster.model.PatientSearchItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Loads the INFO tab for a trigger: the patient's details and apps rows ([PatientInfoCombiner]),
 * shown as loading until they arrive; a failed load shows an empty list.
 */
class PatientDetailsStateMapper(
    private val owner: PatientDetailsModel,
    private val patientSearchItem: PatientSearchItem
) : Function<Boolean, Observable<PatientDetailsViewModel>> {

    override fun apply(trigger: Boolean): Observable<PatientDetailsViewModel> =
        PatientInfoCombiner(owner, patientSearchItem).apply(trigger).map { result ->
            PatientDetailsViewModel(result is Result.Loading, (result as? Result.Success)?.value ?: emptyList())
        }
}
