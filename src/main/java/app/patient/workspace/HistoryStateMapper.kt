package app.patient.workspace

import io.reactivex.rxjava3.functions.Function

/**
 * Shows the patient's conversations as the CONVERSATIONS tab's rows, loaded.
 */
class HistoryStateMapper(private val model: PatientDetailsModel) : Function<List<EventExtension>, PatientDetailsViewModel> {

    override fun apply(events: List<EventExtension>) = PatientDetailsViewModel(false, events)
}
