package app.patient.workspace

import app.apps.ChatInfoAppsSource
import app.chat.info.RecyclerViewViewModel
import app.chat.info2.ChatInfoSource
import app.chat.info2.Request
import app.chat.info2.Result
import app.directory.roster.model.PatientSearchItem
import app.directory.subheader.SubheaderEvent
import app.directory.subheader.SubheaderId
import app.directory.subheader.SubheaderStateStore
import app.settings.SettingsStore
import io.reactivex.rxjava3.core.Observable

/* The sources of the patient's tabs, under the names the tabs' loaders call them. */

/** The value of a successful load. */
val <T> Result.Success<T>.value: T get() = data

/** The subheaders' open/close events. */
internal val SubheaderStateStore.subheaders: Observable<SubheaderEvent> get() = states

/** Whether the subheader's section is open. */
internal fun SubheaderStateStore.isEnabled(subheaderId: SubheaderId) = isExpanded(subheaderId)

/** The patient's details rows, fetched again on content changes while connected. */
internal fun ChatInfoSource.observeContactList(patientJid: String): Observable<Result<List<RecyclerViewViewModel>>> =
    observeChatInfo(patientJid).map { it.toResult() }

/** The patient's apps rows, outside of any conversation. */
internal fun ChatInfoAppsSource.getPatientInfoAppRows(patient: PatientSearchItem, expanded: Boolean): Observable<Result<List<RecyclerViewViewModel>>> =
    getThirdPartyPatientInfoApps(patient.owner, expanded, "").map { it.toResult() }

/** The same load state as a Result. */
fun <T> Request<T>.toResult(): Result<T> = when (this) {
    is Request.Loading -> Result.Loading()
    is Request.Success -> Result.Success(data)
    is Request.Error -> Result.Error(throwable)
}

/** Whether placements are supported, and again on each change. */
internal fun SettingsStore.arePlacementsSupported(): Observable<Boolean> = isPlacementsSupportedObservable()

/** Whether the INFO tab may show: only with full access to patient details. */
internal fun SettingsStore.isInfoPageEnabled() = isPatientAccessFull()
