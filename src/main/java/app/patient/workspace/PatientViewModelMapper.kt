/*
 * Wraps a single list item in a patient workspace view model, one to one.
 */
package app.patient.workspace

import app.chat.info.RecyclerViewViewModel
import io.reactivex.rxjava3.functions.Function

object PatientViewModelMapper : Function<RecyclerViewViewModel, PatientWorkspaceViewModel> {
  override fun apply(t: RecyclerViewViewModel) = PatientWorkspaceViewModel(t)
}
