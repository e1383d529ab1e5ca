/*
 * Builds the call forwarding screen's item list and prepares the chosen setting for the server.
 * observeSelections merges connection state, the allowed forwarding types from settings, and the
 * saved setting overlaid with the user's type and when picks from CallForwardingActionManager.
 * Each emission rebuilds the forward-to rows, a forwarding-off row and three forward-when rows,
 * and records the merged setting in currentForwardingSetting. observeNumberChanges later reads
 * that field to build an IQ SET packet with enabled set to true. So observeSelections must have
 * emitted before the packet Callable runs.
 */
package app.callforwarding.ui

import app.callforwarding.CallForwardingActiveWhen
import app.callforwarding.CallForwardingSetting
import app.callforwarding.CallForwardingType
import app.callforwarding.CallForwardingTypes
import app.chat.info.NavigationService
import app.connectivity.ConnectedStatus
import app.connectivity.ConnectionStateSource
import app.util2.ViewUtils
import app.log.Logger2
import app.settings.CustomTabsListMapper
import app.settings.SettingsStore
import app.ui.Analytics
import callforwarding.xml.CallForwardingSettings
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function3
import java.util.concurrent.Callable
import xmpp.reconnect.t0

/**
 * Rows carry ToggleTypeItem, ToggleWhenItem or GoToNextScreen actions; pushing a value into the
 * manager's subjects, as CallForwardingActionHandler does, makes observeSelections emit again.
 */
class CallForwardingPresenter2(private val connectionStatusService: ConnectionStateSource,
                               private val configurationRepository: SettingsStore,
                               private val resources: ForwardingResources,
                               private val callForwardingActionManager: CallForwardingActionManager,
                               private val xmppConnection: t0,
                               private val view: CallForwardingView,
                               private val analytics: Analytics,
                               private val navigationService: NavigationService,
                               private val log: Logger2): CallForwardingPresenterContract {
    /**
     * Written on every observeSelections emission and read by observeNumberChanges; reading it
     * before the first emission throws because it is lateinit.
     */
    lateinit var currentForwardingSetting: CallForwardingSetting

    /**
     * Leaves the screen by opening the main destination without touching the pending selection.
     */
    override fun dismiss() {
        navigationService.openMain()
    }

    /**
     * combineLatest emits only after every source has emitted once; the two manager subjects are
     * ReplaySubjects seeded with NONE, so they replay at least that value to each subscriber and
     * do not hold the stream back.
     */
    override fun observeSelections(): Observable<CallForwardFragmentViewModel> {
        // Allowed forwarding types come from the callForwardingOptions setting, mapped by
        // CustomTabsListMapper.
        val forwardingSettingObservable = configurationRepository
            .observeSetting("callForwardingOptions")
            .map(CustomTabsListMapper(configurationRepository))
        // Saved setting with the user's pending type and when picks laid over it; see
        // ForwardingSettingCombiner.
        val combinedObservable =
            Observable.combineLatest(
                configurationRepository.callForwardingSettingsObservable(),
                callForwardingActionManager.forwardingTypeSubject,
                callForwardingActionManager.forwardingWhenSubject,
                ForwardingSettingCombiner(this))
        return Observable.combineLatest(
            connectionStatusService.observeState(),
            forwardingSettingObservable,
            combinedObservable,
            Function3<ConnectedStatus, b.f.a.e<CallForwardingTypes>, b.f.a.e<CallForwardingSettingViewModel>, PartialCallForwardingViewModel> { connectionState, forwardingOptions, forwardingSetting ->
                val forwardingSettingViewModel = forwardingSetting.get()
                // Side effect: keeps the latest merged setting, including any unsaved type or when
                // pick, for observeNumberChanges to build its packet from.
                currentForwardingSetting = forwardingSettingViewModel.setting
                // Rows and the checkmark are enabled only when the user is authenticated and XMPP
                // is connected; losing either disables everything.
                val isEnabled = connectionState.authenticated && connectionState.isXmppConnected

                // When forwardingOptions.c() is false no forward-to rows are built; otherwise each
                // listed type becomes one row, and the rows are then ordered by sortIndex through
                // TitleComparator.
                val forwardToOptions: List<ForwardToOptionViewModel> = (if (forwardingOptions.c()) forwardingOptions.get() else CallForwardingTypes(listOf()))
                    .types
                    .map { callForwardingType ->
                        val callForwardingSetting = forwardingSettingViewModel.setting
                        // Each row gets a label, a selected flag from isTypeSelected, the shared
                        // enabled flag, an integer and two actions.
                        when (callForwardingType) {
                            // With no alternate number stored, the label gets an empty string and
                            // the first action opens number entry via
                            // GoToNextScreen(ForwardingNoSelection); once a number exists it just
                            // toggles ALT_NUMBER.
                            CallForwardingType.ALT_NUMBER ->
                                ForwardToOptionViewModel(resources.getOtherLabel(callForwardingSetting.altNumber ?: ""),
                                    isTypeSelected(callForwardingSetting, callForwardingType, forwardingSettingViewModel.toOptionSelected),
                                    isEnabled,
                                    5,
                                    if (callForwardingSetting.altNumber.isNullOrEmpty())
                                        GoToNextScreen(ForwardingNoSelection)
                                    else
                                        ToggleTypeItem(callForwardingType),
                                    GoToNextScreen(ForwardingNoSelection)
                                )
                            // Cell, desk and home rows always toggle their type directly; their
                            // second action is GoToNextScreen(GoBackScreen), which
                            // CallForwardingActionHandler ignores.
                            CallForwardingType.CELL ->
                                ForwardToOptionViewModel(resources.getCellPhoneLabel(),
                                    isTypeSelected(callForwardingSetting, callForwardingType, forwardingSettingViewModel.toOptionSelected),
                                    isEnabled,
                                    3,
                                    ToggleTypeItem(callForwardingType),
                                    GoToNextScreen(GoBackScreen)
                                )
                            CallForwardingType.DESK ->
                                ForwardToOptionViewModel(resources.getDeskPhoneLabel(),
                                    isTypeSelected(callForwardingSetting, callForwardingType, forwardingSettingViewModel.toOptionSelected),
                                    isEnabled,
                                    2,
                                    ToggleTypeItem(callForwardingType),
                                    GoToNextScreen(GoBackScreen)
                                )
                            // displayName is wrapped in parentheses, e.g. Sales becomes (Sales),
                            // or left empty when null; an empty or null target makes the first
                            // action open entity entry through ForwardingDismissed instead of
                            // toggling ENTITY.
                            CallForwardingType.ENTITY ->
                                ForwardToOptionViewModel(resources.getUserOrGroupLabel(if (callForwardingSetting.displayName != null) "(" + callForwardingSetting.displayName + ")" else ""),
                                    isTypeSelected(callForwardingSetting, callForwardingType, forwardingSettingViewModel.toOptionSelected),
                                    isEnabled,
                                    1,
                                    if (callForwardingSetting.target.isNullOrEmpty())
                                        GoToNextScreen(ForwardingDismissed)
                                    else
                                        ToggleTypeItem(CallForwardingType.ENTITY),
                                    GoToNextScreen(ForwardingDismissed)
                                )
                            CallForwardingType.HOME ->
                                ForwardToOptionViewModel(resources.getHomePhoneLabel(),
                                    isTypeSelected(callForwardingSetting, callForwardingType, forwardingSettingViewModel.toOptionSelected),
                                    isEnabled,
                                    4,
                                    ToggleTypeItem(callForwardingType),
                                    GoToNextScreen(GoBackScreen)
                                )
                            CallForwardingType.VOICEMAIL ->
                                ForwardToOptionViewModel(resources.getCompanyVoiceMailLabel(),
                                    isTypeSelected(callForwardingSetting, CallForwardingType.VOICEMAIL, forwardingSettingViewModel.toOptionSelected),
                                    isEnabled,
                                    0,
                                    ToggleTypeItem(CallForwardingType.VOICEMAIL),
                                    GoToNextScreen(GoBackScreen)
                                )
                            // NONE reuses the company voicemail label and the same integer as
                            // VOICEMAIL.
                            CallForwardingType.NONE ->
                                ForwardToOptionViewModel(resources.getCompanyVoiceMailLabel(),
                                    isTypeSelected(callForwardingSetting, callForwardingType, forwardingSettingViewModel.toOptionSelected),
                                    isEnabled,
                                    0,
                                    ToggleTypeItem(callForwardingType),
                                    GoToNextScreen(GoBackScreen)
                                )
                        }
                    }
                    .sortedWith(TitleComparator())

                // The three when rows are fixed (all calls, unanswered, offline) and do not depend
                // on the allowed types.
                val setting = forwardingSettingViewModel.setting
                val forwardToWhenOptions = listOf(
                    ForwardWhenOptionViewModel(resources.getAllCallsLabel(),
                        isWhenSelected(setting, CallForwardingActiveWhen.ALL, forwardingSettingViewModel.whenOptionSelected),
                        isEnabled,
                        ToggleWhenItem(CallForwardingActiveWhen.ALL)
                    ),
                    ForwardWhenOptionViewModel(resources.getUnansweredCallsLabel(),
                        isWhenSelected(setting, CallForwardingActiveWhen.UNANSWERED, forwardingSettingViewModel.whenOptionSelected),
                        isEnabled,
                        ToggleWhenItem(CallForwardingActiveWhen.UNANSWERED)
                    ),
                    ForwardWhenOptionViewModel(resources.getWhenOfflineLabel(),
                        isWhenSelected(setting, CallForwardingActiveWhen.OFFLINE, forwardingSettingViewModel.whenOptionSelected),
                        isEnabled,
                        ToggleWhenItem(CallForwardingActiveWhen.OFFLINE)
                    )
                )
                // The checkmark needs both a connection and ViewUtils.isValidContact on the merged
                // setting; when disconnected the contact check is skipped.
                PartialCallForwardingViewModel(
                    if(isEnabled) ViewUtils.isValidContact(setting) else false,
                    forwardToOptions,
                    forwardToWhenOptions
                )
            })
            .map {
                // Flattens into one list in display order: forward-to header, sorted forward-to
                // rows, the forwarding-off row, forward-when header, then the when rows.
                CallForwardFragmentViewModel(
                    listOf(
                        listOf(ForwardToHeaderViewModel(resources.getForwardToHeader())),
                        it.toOptions,
                        listOf(ForwardingOffOption),
                        listOf(ForwardWhenHeaderViewModel(resources.getForwardWhenHeader())),
                        it.whenOptions
                    ).flatten(),
                    it.checkmarkEnabled)
            }
    }

    /**
     * True when the merged setting's type or the raw pick equals the row type. Example: saved
     * DESK, pick CELL; the combiner already turned type into CELL, so CELL is selected and DESK is
     * not.
     */
    fun isTypeSelected(settings: CallForwardingSetting,
                               it: CallForwardingType,
                               typeSelected: CallForwardingType): Boolean =
        settings.type == it || typeSelected == it

    /**
     * Same rule for when rows: a pick of UNANSWERED over saved ALL marks only UNANSWERED, since
     * the combiner replaced activeWhen.
     */
    fun isWhenSelected(settings: CallForwardingSetting,
                           it: CallForwardingActiveWhen,
                           whenSelected: CallForwardingActiveWhen): Boolean =
        settings.activeWhen == it || whenSelected == it

    /**
     * Logs the CallForwardingOption event on every call, then hands xmppConnection.D a Callable
     * that builds the packet; success calls view.onPacketSent on the main thread, errors are only
     * logged, and the caller owns the returned Disposable.
     */
    override fun observeNumberChanges(): Disposable {
        analytics.logEvent("CallForwardingOption")
        return xmppConnection.D(Callable {
            // The packet carries the merged setting with enabled forced to true, so choosing an
            // option also switches forwarding on.
            val forwardingSettings = currentForwardingSetting.copy(enabled = true)
            val packet = CallForwardingSettings(forwardingSettings)
            // An IQ SET addressed to the connection's service name and stamped with the current
            // user.
            packet.type = org.jivesoftware.smack.packet.IQ.Type.SET
            packet.to = xmppConnection.serviceName
            packet.from = xmppConnection.user
            packet
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.onPacketSent() }, { log.error("CallForwardingPresenter", "Error sending packet") })
    }
}
