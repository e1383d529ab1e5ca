package app.patient.workspace

import app.chat.info.RecyclerViewViewModel
import app.chat.info2.Result
import io.reactivex.rxjava3.functions.Function3

/**
 * Puts the patient's apps rows under its details rows. The details decide the state (loading,
 * failed, loaded); apps that are still loading or failed add no rows. The placements flag only
 * makes the rows be built again when the setting changes.
 */
class WorkspaceStateCombiner(private val combiner: PatientInfoCombiner) :
    Function3<Result<List<RecyclerViewViewModel>>, Result<List<RecyclerViewViewModel>>, Boolean, Result<List<RecyclerViewViewModel>>> {

    override fun apply(
        info: Result<List<RecyclerViewViewModel>>,
        apps: Result<List<RecyclerViewViewModel>>,
        placementsSupported: Boolean
    ): Result<List<RecyclerViewViewModel>> = when (info) {
        is Result.Success -> Result.Success(info.value + ((apps as? Result.Success)?.value ?: emptyList()))
        else -> info
    }
}
