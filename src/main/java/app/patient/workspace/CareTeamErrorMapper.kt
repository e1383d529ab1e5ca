/*
 * Turns a care team load result into list rows. An error result becomes a success holding one
 * error row, whose text comes from a string resource. Any other input is cast to the result type
 * and passed through unchanged, and an input that is not a Result throws at that cast.
 */
package app.patient.workspace

import app.chat.info.ChatInfoErrorViewModel
import app.chat.info.RecyclerViewViewModel
import app.chat.info2.Result
import com.syvario.uc.R
import io.reactivex.rxjava3.functions.Function

class CareTeamErrorMapper(private val host: RosterDependencies) : Function<Any, Result<List<RecyclerViewViewModel>>> {

    override fun apply(t: Any): Result<List<RecyclerViewViewModel>> {
        return when (t) {
            // A failed care team load is shown as a single error row
            is Result.Error<*> -> Result.Success(listOf(ChatInfoErrorViewModel(host.chatInfoResource.resources.getString(R.string.chat_info_patient_care_team_error))))
            else -> t as Result<List<RecyclerViewViewModel>>
        }
    }
}
