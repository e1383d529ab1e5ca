/*
 * Converts a care-team result into the list's view model, flagging whether it is still loading.
 */
package app.patient.workspace

import app.chat.info.RecyclerViewViewModel
import app.chat.info2.Result
import io.reactivex.rxjava3.functions.Function

class CareTeamMapper(private val repository: PatientDetailsModel) : Function<Result<*>, PatientDetailsViewModel> {
  override fun apply(careTeam: Result<*>): PatientDetailsViewModel {
    val loading = careTeam is Result.Loading
    // Only a Success result yields a value, so any other result falls back to an empty list.
    val items = (PatientDetailsModel.unwrapCareTeam(repository, careTeam) as List<RecyclerViewViewModel>?) ?: emptyList()
    return PatientDetailsViewModel(loading, items)
  }
}
