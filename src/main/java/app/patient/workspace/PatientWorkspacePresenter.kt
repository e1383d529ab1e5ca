/*
 * Drives the patient workspace screen through view callbacks fed by Rx streams. start() subscribes
 * five streams into one CompositeDisposable: the header, the tabs, the connection messages, the
 * chat button's visibility and its fading. stop() clears them all. The connection state stream is
 * shared by the header and the fading, and the header reloads on each change of state. selectedTab
 * holds the current tab, updated by selectTab() and combined with view.isLoading() to compute
 * visibility. showContent() reports an analytics event and hands the navigator a patient-typed
 * copy of the patient item.
 */
package app.patient.workspace

import app.apps.ChatInfoAppsSource
import app.chat.info.ChatNavigator
import app.chat.info2.ChatInfoSource
import app.chat.info2.Result
import app.chat.info2.ResultTransformer
import app.connectivity.ConnectionStateSource
import app.connectivity.SnackbarService
import app.directory2.SecondaryOptionsState
import app.directory3.PatientRosterSearcher
import app.inbox.InboxType
import app.inbox.RibbonStateStore
import app.inbox.ScrollState
import app.log.Logger2
import app.settings.SettingsStore
import app.ui.Analytics
import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The patient workspace screen: its header (the patient's row, [PatientSearchFunction]), its tabs
 * ([WorkspaceInfoCombiner]: INFO when the patient has details or apps, the care team always,
 * CONVERSATIONS when conversations about the patient exist), the connection snackbar, and the
 * start-chat button, hidden while the keyboard shows or on the care team tab (which starts chats
 * itself) and faded while disconnected or while the header scrolls.
 */
class PatientWorkspacePresenter(
    private val view: PatientDetailsView,
    val rosterService: RosterDependencies,
    private val patientRosterSearcher: PatientRosterSearcher,
    val arguments: PatientDetailsArguments,
    private val connectionStatusService: ConnectionStateSource,
    val resources: WorkspaceResources,
    private val eventHistoryService: PatientInboxStream,
    private val appsService: ChatInfoAppsSource,
    private val detailService: ChatInfoSource,
    private val navigator: ChatNavigator,
    val configurationRepository: SettingsStore,
    private val logger: Logger2,
    private val analytics: Analytics,
    private val secondaryOptionsState: SecondaryOptionsState,
    private val scrollStateStore: RibbonStateStore,
    private val snackbarService: SnackbarService
) : PatientWorkspaceView {

    /**
     * clear() in stop() disposes the subscriptions but leaves the container usable, so a later
     * start() can add new ones.
     */
    private val disposables = CompositeDisposable()
    /**
     * Seeded with INFO so the visibility stream at the chat button can emit before any selectTab()
     * call.
     */
    private val selectedTab = BehaviorSubject.createDefault(PatientTabType.INFO)

    override fun start() {
        val patient = arguments.patientItem
        // distinctUntilChanged keeps repeated equal connection states from restarting the header
        // load or recomputing the fade.
        val connected = connectionStatusService.observeState().map(ValueUnwrapper).distinctUntilChanged()

        // switchMap drops an in-flight header load when the connection state flips, so a stale
        // result cannot overwrite a newer one; an error ends this stream after logging.
        disposables.add(connected
            .switchMap(PatientSearchFunction<Boolean, PatientWorkspaceViewModel>(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.showHeader(it) }, { logger.error(TAG, "Error while loading the patient", it) }))

        // The patient's owner value is used as the jid for both the details and the conversations.
        val details = detailService.observeContactList(patient.owner)
        val apps = appsService.getPatientInfoAppRows(patient, false)
        val conversations = eventHistoryService.loadEvents(patient.owner, InboxType.NONE)
            .compose(ResultTransformer())
        // combineLatest emits nothing until each of the three sources has emitted once;
        // distinctUntilChanged skips equal page lists.
        disposables.add(Observable.combineLatest(details, apps, conversations,
            WorkspaceInfoCombiner<Any, Any, Any, Any>(this))
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.showPages(it.orEmpty()) }, {
                // An error ends the tab stream, so after this the empty view stays until the next
                // start().
                logger.error(TAG, "Error while loading the tabs", it)
                view.showEmpty()
            }))

        disposables.add(snackbarService.observeConnectionState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.showMessage(it) }, { logger.error(TAG, "Error while observing the connection", it) }))

        // Recomputed on every tab emission, including a reselection of the same tab, because the
        // subject emits each onNext.
        disposables.add(Observables.combineLatest(view.isLoading(), selectedTab) { keyboardShown, tab ->
            !keyboardShown && tab != PatientTabType.CARE_TEAM
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.setVisible(it) }, { logger.error(TAG, "Error while showing the chat button", it) }))

        // For example, connected while the header is idle gives true, but connected and SCROLLING
        // gives false.
        disposables.add(Observables.combineLatest(connected, scrollStateStore.observeState()) { isConnected, scrollState ->
            isConnected && scrollState != ScrollState.SCROLLING
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.setLoading(it) }, { logger.error(TAG, "Error while fading the chat button", it) }))
    }

    override fun stop() {
        disposables.clear()
    }

    /**
     * Leaving a tab drops the secondary options (such as a row's open actions) chosen on it.
     */
    override fun selectTab(tabType: PatientTabType?) {
        // A null tab is ignored and leaves the current selection as it is.
        val tab = tabType ?: return
        // The secondary options are kept when the selected tab is reselected and reset only when
        // it changes.
        if (selectedTab.value != tab) {
            secondaryOptionsState.reset()
        }
        selectedTab.onNext(tab)
    }

    /**
     * Starts a chat about the patient: the directory opens with the patient preselected.
     */
    override fun showContent() {
        val patient = arguments.patientItem
        analytics.logEvent("PatientWorkspaceStartChat")
        // Only the id, name, record number and uid are copied; the type is set to PATIENT
        // regardless of the source item.
        navigator.startPatientChat(RosterSearchItem().apply {
            id = patient.id
            fullName = patient.fullName
            medicalRecordNumber = patient.medicalRecordNumber
            uid = patient.uid
            type = RosterSearchItem.RosterItemType.PATIENT
        }, true)
    }

    companion object {
        private const val TAG = "PatientWorkspacePresenter"
    }
}
