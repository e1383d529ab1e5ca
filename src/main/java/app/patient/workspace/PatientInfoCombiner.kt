/*
 * Rx mapper that builds a new stream for each Boolean trigger. The stream combines the patient's
 * contact list, the patient info app rows and placement support, and WorkspaceStateCombiner merges
 * them into list rows.
 */
package app.patient.workspace

import app.chat.info.RecyclerViewViewModel
import app.chat.info2.Result
import app.directory.roster.model.PatientSearchItem
import app.directory.subheader.SubheaderId
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class PatientInfoCombiner(
    val owner: PatientDetailsModel,
    val patientSearchItem: PatientSearchItem
) : Function<Any, Observable<Result<List<RecyclerViewViewModel>>>> {

    override fun apply(`object`: Any): Observable<Result<List<RecyclerViewViewModel>>> {
        // The input must be a Boolean, and its value is not used beyond this cast.
        `object` as Boolean
        val info = owner.detailService.observeContactList(patientSearchItem.id)
        // combineLatest emits only after each of the three sources has emitted once, and after
        // that whenever any one of them emits.
        return Observable.combineLatest(
            info,
            owner.appsService.getPatientInfoAppRows(patientSearchItem, owner.subheaderRepository.isEnabled(SubheaderId.CHAT_INFO_APPS)),
            owner.configurationRepository.arePlacementsSupported(),
            WorkspaceStateCombiner(this)
        )
    }
}
