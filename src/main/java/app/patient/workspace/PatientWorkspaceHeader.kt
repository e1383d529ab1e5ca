package app.patient.workspace

import app.chat.info.RecyclerViewViewModel
import app.directory.roster.model.PatientSearchItem
import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.core.Observable

/** The patient the workspace was opened for. */
internal val PatientDetailsArguments.patientItem: PatientSearchItem get() = patientSearchItem

/**
 * The workspace's header row for a patient: the patient's roster entry (searched by its jid and
 * MRN; the name alone when the search finds none), with its actions for the current selection,
 * enabled while connected. A failed search is logged and shows no header.
 */
internal fun RosterDependencies.patientWorkspaceLoader(jid: String?, mrn: String, name: String, connected: Boolean): Observable<RecyclerViewViewModel> {
    val patientJid = jid ?: ""
    val fallback = RosterSearchItem().apply {
        id = patientJid
        fullName = name
        medicalRecordNumber = mrn
        type = RosterSearchItem.RosterItemType.PATIENT
    }
    return Observable.combineLatest(
        rosterSearchService.searchPatientRoster(patientJid, mrn).defaultIfEmpty(fallback).toObservable()
            .doOnError(RosterErrorLogger).onErrorComplete(),
        directoryActionSelectionManager.selections(),
        RosterSearchPairCombiner<RosterSearchItem, b.f.a.e<*>, Pair<RosterSearchItem, b.f.a.e<*>>>())
        .flatMap(PatientInformationMapper<Pair<RosterSearchItem, b.f.a.e<*>>, Observable<RecyclerViewViewModel>>(this, patientJid, connected))
}
