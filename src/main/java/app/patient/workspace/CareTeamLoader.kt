/*
 * Turns each refresh signal into a fresh care-team stream for one patient. The roster search for
 * the patient's JID is combined with the current directory selections and split into items. The
 * result then goes through the result transformer and is mapped for errors.
 */
package app.patient.workspace

import app.chat.info2.Result
import app.chat.info2.ResultTransformer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class CareTeamLoader(private val rosterDependencies: PatientDetailsModel, private val jidPrefix: String, private val patientId: String) : Function<Boolean, Observable<Result<*>>> {

  /**
   * The Boolean value is unused, and the caller's switchMap discards the previous stream on each
   * new signal.
   */
  override fun apply(
    t: Boolean
  ): Observable<Result<*>> {
    val rosterService = rosterDependencies.rosterService
    // Patient JIDs are built as <prefix>::Patient::<patient id>
    val patientJid = "$jidPrefix::Patient::$patientId"
    return Observable.combineLatest(
      rosterService.rosterSearchItemRepository.searchPatient(patientJid, null, "", ArrayList()).toObservable(),
      rosterService.directoryActionSelectionManager.selections(),
      ResultCombiner())
      .map(SeparatedItemsMapper(rosterService, patientJid, true))
      .compose(ResultTransformer())
      .map(CareTeamErrorMapper(rosterService))
  }
}
