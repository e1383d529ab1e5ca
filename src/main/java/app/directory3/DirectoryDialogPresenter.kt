/*
 * Presenter behind the directory dialog, driven by DirectoryCallbacks calls from its view.
 * onAttach starts Rx streams: a delayed unit refresh, the closeable flag from voice status, the
 * menu state from selection count plus connection state, and dismissal when the current
 * conversation expires. onSubmit resolves the conversation into the shared arguments, sets the
 * default context and multi-select, and registers on the selection repository and event bus;
 * onPause undoes those registrations. Tab changes go through setCurrentItem, which keeps
 * currentItem for updateTitle and the tooltip stream, and menu taps arrive through
 * onConnectionStateChanged.
 */
package app.directory3

import app.call.incoming2.SignalingCoreManager
import app.call.incoming2.cancelPendingCall
import app.call.ClockProvider
import app.conversation.ConversationRepository
import app.chat.muc.ConversationContextRepository
import app.chat.visible.LastVisibleConversationHolder
import app.connectivity.ConnectionStateSource
import app.connectivity.SnackbarService
import app.connectivity.VoiceStatusService
import app.chat.info.ChatNavigator
import app.chat.info.ParticipantRole
import app.ui.common.ConnectionState
import app.roster.search.EntryType
import app.core.event.CoverageRequest
import app.directory2.DirectoryActions
import app.directory2.SecondaryOptionsState
import app.directory2.UnitRefresher
import app.directory.ui.DirectoryMultiSelectManager
import app.directory.ui.FocusKeyHolder
import app.directory.ui.SelectionState
import app.event.EventBusWrapper
import app.log.Logger2
import app.alerts.Alert
import app.alerts.Conversation
import app.placements.PlacementItemKey
import app.placements.PlacementItemsMap
import app.settings.MessagingAvailability
import app.settings.SettingsStore
import app.ui.Analytics
import app.util.firstNonNull
import app.util.orDefault
import com.syvario.uc.R
import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers.io
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.TimeUnit

/**
 * Most collaborators are only delegated to; arguments is read and also written (conversationId,
 * patientInfo, defaultContext), so later calls see what onSubmit and loadRibbonItems stored.
 */
class DirectoryDialogPresenter(
    private val view: DirectoryView, internal val arguments: DirectoryDialogArguments,
    private val resources: DirectoryStrings, internal val multiSelectRepository: SelectionState,
    private val connectionStatusService: ConnectionStateSource, private val voiceStatusService: VoiceStatusService,
    internal val navigationService: ChatNavigator, private val conversationRepository: ConversationRepository,
    private val currentConversationService: LastVisibleConversationHolder, private val conversationContextRepository: ConversationContextRepository,
    internal val directoryActionHandler: DirectoryActions, private val eventBusWrapper: EventBusWrapper,
    private val systemTimeService: ClockProvider, internal val log: Logger2, private val signalingManager: SignalingCoreManager,
    private val analytics: Analytics, private val configurationRepository: SettingsStore,
    private val secondaryOptions: SecondaryOptionsState, private val callModeStatusListener: MessagingAvailability,
    private val searchFocuser: FocusKeyHolder, private val snackbarService: SnackbarService,
    private val directoryMultiSelect: DirectoryMultiSelectManager, private val placementItemsMap: PlacementItemsMap,
    private val myUnitFetcher: UnitRefresher
) : DirectoryCallbacks {

    /**
     * Replaced rather than cleared in onAttach, because a disposed CompositeDisposable immediately
     * disposes anything added to it afterwards.
     */
    private var subscriptions = CompositeDisposable()
    /**
     * Holds only the tooltip stream of the tab currently shown; setCurrentItem disposes it before
     * starting the next one.
     */
    private var contextSubscription = Disposable.empty()
    /**
     * Set when the user cancels or closes, or in onPause when the view reports five items; onPause
     * reads it to cancel a pending call and clears it afterwards.
     */
    private var dismissRequested = false
    /**
     * Last tab passed to setCurrentItem, null until then; updateTitle and the tooltip mapping read
     * it at the time they run.
     */
    private var currentItem: DirectoryRibbonPagerModel? = null

    /**
     * Bind listeners for input events and data stream
     */
    override fun onAttach() {
        // Disposing first means a second onAttach without onDetach does not leave the earlier
        // streams running twice.
        subscriptions.dispose()
        subscriptions = CompositeDisposable()
        // Refreshes the unit on the io scheduler after a 10 ms timer; a failure is only logged.
        subscriptions.add(
            Single.timer(10L, TimeUnit.MILLISECONDS)
                .subscribeOn(io())
                .observeOn(io())
                .subscribe(
                    { myUnitFetcher.refreshUnit() }) { e -> log.e(DirectoryDialogPresenter.TAG, "Error updating unit", e) })
        // The dialog can be closed only while the voice status reports the call as ready.
        subscriptions.add(
            voiceStatusService.getStatusObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.isCallReady }
                .subscribe({ enabled -> view.setCloseable(enabled) }) { e -> log.e(DirectoryDialogPresenter.TAG, "Error", e) })
        // combineLatest emits only after both the count stream and the connection stream have
        // emitted once, then again on every change of either. For example, multi-select on,
        // connected and two selected within the limit gives ENABLED; the same with nothing
        // selected gives DISABLED.
        subscriptions.add(
            Observable.combineLatest(multiSelectRepository.countStream(),
                connectionStatusService.observeState().map { it.isXmppConnected }, BiFunction<Int, Boolean, ConnectionState> { count, connected ->
                    return@BiFunction when {
                        // In multi-select, the disconnected state takes precedence
                        // over selection. Otherwise ENABLED is shown only while a submittable,
                        // within-limit selection exists.
                        multiSelectRepository.enabled -> when {
                            connected.not() -> ConnectionState.DISCONNECTED
                            hasSelectionToSubmit() -> ConnectionState.ENABLED
                            else -> ConnectionState.DISABLED
                        }
                        // Outside multi-select the selection count is ignored and the menu follows
                        // the connection alone.
                        connected -> {
                            ConnectionState.ENABLED
                        }
                        else -> {
                            ConnectionState.DISCONNECTED
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { updateTitle() }
                .subscribe(
                    { state -> view.showMenu(state) }) { error -> log.e(DirectoryDialogPresenter.TAG, "Error", error) })
        // The conversation is resolved once here; if none resolves, no expiry watch is started.
        val conversationId = getCurrentConversation()?.idAsString
        conversationId?.let { conversationIdAsString ->
            subscriptions.add(
                conversationRepository.observeConversation(conversationIdAsString)
                    .filter(DirectoryDialogPresenter.EXPIRED_FILTER)
                    .subscribe({ view.dismiss() }) { e -> log.e(DirectoryDialogPresenter.TAG, "Error", e) })
        }
    }

    /**
     * Clear subscriptions
     */
    override fun onDetach() {
        subscriptions.dispose()
        // The tab stream lives outside the composite, so it has to be disposed separately.
        contextSubscription.dispose()
    }

    /**
     * Set up arguments and selection state from the current conversation
     */
    override fun onSubmit() {
        val currentTime = systemTimeService.currentTimeMillis()
        // lastClickTime lives in the companion, so the interval is measured against the previous
        // call on any presenter instance. On the first call it is 0 and the gap is the whole clock
        // value, so it passes.
        val timeDiff = currentTime - lastClickTime
        lastClickTime = currentTime
        // A second call within 500 ms dismisses instead of setting up. For example, calls at 1000
        // and 1400 ms differ by 400 and dismiss; lastClickTime is updated in both cases.
        if (timeDiff <= DirectoryDialogPresenter.TIME_DELAY) {
            view.dismiss()
            return
        }

        val conversation = getCurrentConversation()
        val conversationId = conversation?.idAsString
        // Overwrites the stored id with the resolved one, which may be the last visible
        // conversation or null.
        arguments.conversationId = conversationId
        conversationId?.let {
            // With no stored context for the conversation, patientInfo keeps whatever the
            // arguments already held.
            conversationContextRepository.getConversationContext(conversationId)?.let { conversationContext ->
                arguments.patientInfo = RosterSearchItem().apply {
                    setFullName(conversationContext.name)
                    setAdmitted(conversationContext.admittedDate)
                    setUnit(conversationContext.orgUnit)
                    setFacility(conversationContext.facility)
                    setRoomNumber(conversationContext.roomNumber)
                    setMedicalRecordNumber(conversationContext.mrn)
                    // The conversation's patientJid is preferred as the id, falling back to the
                    // context uid.
                    setId(conversation?.patientJid ?: conversationContext.uid)
                    setUid(conversationContext.uid)
                    setDob(conversationContext.dob)
                    setSex(conversationContext.gender)
                    setBedNumber(conversationContext.bedNumber)
                    setPillowNumber(conversationContext.pillowNumber)
                    setLocation(conversationContext.location)
                    // The context type is matched against enum names; any other string, including
                    // null, becomes PATIENT.
                    setType(
                        when (conversationContext.type) {
                            RosterSearchItem.Type.PATIENT.name -> {
                                RosterSearchItem.Type.PATIENT
                            }
                            RosterSearchItem.Type.PLACE.name -> {
                                RosterSearchItem.Type.PLACE
                            }
                            else -> {
                                RosterSearchItem.Type.PATIENT
                            }
                        }
                    )
                }
            }
        }

        val patientSearchItem = arguments.patientInfo
        // Alert priority wins over patient info, which wins over the existing value. For example,
        // a HIGH alert conversation with patient info gets HIGH_ALERT.
        arguments.defaultContext = when {
            conversation?.alert?.priority == Alert.Priority.HIGH -> ParticipantRole.HIGH_ALERT
            conversation?.alert?.priority == Alert.Priority.MEDIUM -> ParticipantRole.MEDIUM_ALERT
            conversation?.alert?.priority == Alert.Priority.LOW -> ParticipantRole.LOW_ALERT
            patientSearchItem != null -> ParticipantRole.PATIENT
            else -> arguments.defaultContext
        }
        // Listens only for these four entry types; onPause removes the listener.
        multiSelectRepository.addListener(this, listOf(EntryType.USER, EntryType.GROUP, EntryType.DEPARTMENT_GROUP, EntryType.UNIT))
        // A PLACE item is not used as the patient id.
        if (patientSearchItem != null && patientSearchItem.type == RosterSearchItem.Type.PATIENT) {
            multiSelectRepository.patientId = patientSearchItem.id
        }
        // Adding a participant to a one-on-one conversation pre-selects that conversation's id and
        // turns multi-select on, so the existing party is carried over.
        if (conversation != null && conversation.isOneOnOne && arguments.purpose == DirectoryAction.ADD_PARTICIPANT) {
            multiSelectRepository.select(conversationId!!)
            multiSelectRepository.setMultiSelect(true)
        } else if (arguments.purpose == DirectoryAction.SELECT_RECIPIENT && arguments.showMultiSelectButton) {
            multiSelectRepository.setMultiSelect(true)
        }
        // Needed for onMessageEvent to receive CloseDirectoryEvent; onPause unregisters.
        eventBusWrapper.register(this)
        // Start by clearing state
        secondaryOptions.reset()

        // Messages produced by the multi-select submit are shown through the navigator.
        directoryMultiSelect.onSubmit { navigationService.showMessage(it) }
    }

    /**
     * Sends the coverage event before closing; the dismiss flag lets a later onPause cancel a
     * pending ADD_CALL or TRANSFER_CALL.
     */
    override fun onCancel() {
        sendCoverageEvent()
        secondaryOptions.reset()
        navigationService.closeDirectory()
        dismissRequested = true
        analytics.logEvent("ModalCanceled")
    }

    override fun loadRibbonItems() {
        // The pages are made from the arguments here, before onSubmit resolves the conversation;
        // adding participants, a page's row adds to the conversation shown, so it is resolved now.
        if (arguments.purpose == DirectoryAction.ADD_PARTICIPANT) arguments.conversationId = getCurrentConversation()?.idAsString
        // Tabs are added in this fixed order, each gated by its own argument flag, so the index
        // chosen below depends on which flags are on.
        val ribbonItems = ArrayList<DirectoryRibbonPagerModel>()
        if (arguments.templatesVisible) ribbonItems.add(
            DirectoryRibbonPagerModel(
                clinicalContext = null,
                title = resources.resources.getString(R.string.directory_ribbon_title_templates),
                type = DirectoryTabType.TEMPLATES
            )
        )
        // This tab and the template care-team tab both use the care-team title mapped through
        // industryMapper.
        if (arguments.careTeamVisible) ribbonItems.add(
            DirectoryRibbonPagerModel(
                clinicalContext = null,
                title = resources.resources.getString(resources.industryMapper.mapResourceId(R.string.directory_ribbon_title_care_team)),
                type = DirectoryTabType.CARE_TEAM
            )
        )
        if (arguments.staffVisible) ribbonItems.add(
            DirectoryRibbonPagerModel(
                clinicalContext = null,
                title = resources.resources.getString(R.string.directory_ribbon_title_staff), type = DirectoryTabType.STAFF
            )
        )
        // Only the patients tab carries a clinical context; setCurrentItem passes it to
        // showActions and falls back to defaultContext for the other tabs.
        if (arguments.patientsVisible) ribbonItems.add(
            DirectoryRibbonPagerModel(
                clinicalContext = ParticipantRole.PATIENT,
                title = resources.resources.getString(resources.industryMapper.mapResourceId(R.string.directory_ribbon_title_patients)),
                type = DirectoryTabType.PATIENTS
            )
        )
        if (arguments.participantsVisible) ribbonItems.add(
            DirectoryRibbonPagerModel(
                clinicalContext = null,
                title = resources.resources.getString(R.string.directory_ribbon_title_participants), type = DirectoryTabType.PARTICIPANTS
            )
        )
        if (arguments.keypadVisible) ribbonItems.add(
            DirectoryRibbonPagerModel(
                clinicalContext = null,
                title = resources.resources.getString(R.string.directory_ribbon_title_keypad), type = DirectoryTabType.KEYPAD
            )
        )
        if (arguments.templateGroupsVisible) ribbonItems.add(
            DirectoryRibbonPagerModel(
                clinicalContext = null,
                title = resources.resources.getString(R.string.directory_ribbon_title_groups),
                type = DirectoryTabType.TEMPLATE_GROUP
            )
        )
        if (arguments.templatesCareTeamVisible) ribbonItems.add(
            DirectoryRibbonPagerModel(
                clinicalContext = null,
                title = resources.resources.getString(resources.industryMapper.mapResourceId(R.string.directory_ribbon_title_care_team)),
                type = DirectoryTabType.TEMPLATE_CARE_TEAM
            )
        )
        // The dial-with-number tab reuses the keypad title.
        if (arguments.purpose == DirectoryAction.DIRECT_DIAL_NUMBER) ribbonItems.add(
            DirectoryRibbonPagerModel(
                clinicalContext = null,
                title = resources.resources.getString(R.string.directory_ribbon_title_keypad), type = DirectoryTabType.DIALPAD_WITH_NUMBER
            )
        )
        view.showItems(ribbonItems)
        if (ribbonItems.isNotEmpty()) {
            // One or two tabs open on the first; three or more open on the second. For example,
            // templates, care team and staff open on care team.
            view.setSelectedIndex(if (ribbonItems.size == 1 || ribbonItems.size == 2) 0 else 1)
        }
        // True only when the keypad button is shown and large fonts are off.
        view.setRefreshing(arguments.showKeypadButton && configurationRepository.useLargeFonts().not())
        view.setSearchEnabled(arguments.backButtonVisibleAtStart)
        view.setPageCount(resources.context.getColor(R.color.blue_A400))
        // Only these four purposes get a start button, whose text updateStartButton works out.
        if (listOf(
                DirectoryAction.START_CHAT, DirectoryAction.START_CALL, DirectoryAction.ADD_PARTICIPANT,
                DirectoryAction.SELECT_RECIPIENT
            ).contains(arguments.purpose)) updateStartButton()
    }

    override fun onTooltipDismissed() {
        // Stored setting that the tooltip mapping in setCurrentItem checks, so the tooltip stays
        // hidden once the user has closed it.
        configurationRepository.putBoolean("isTooltipClosedByUser", true)
        view.setMultiSelect(false)
    }

    override fun onCloseRequested() {
        // While searching, close only leaves the search; the dialog stays open.
        if (view.isSearching()) {
            view.showEmpty()
        } else {
            dismissRequested = true
            view.dismiss()
            analytics.logEvent("ModalCanceled")
        }
    }

    override fun openCallDialog() {
        // The role stays the default context only when participants are visible, otherwise STAFF;
        // the purpose stays TRANSFER_CALL when transferring and is otherwise START_CALL.
        val dialogArguments = DirectoryDialogArguments(
            if (arguments.participantsVisible) arguments.defaultContext else ParticipantRole.STAFF,
            if (arguments.purpose == DirectoryAction.TRANSFER_CALL) DirectoryAction.TRANSFER_CALL else DirectoryAction.START_CALL,
            backButtonVisibleAtStart = true,
            keypadVisible = true
        )
        with(DirectoryDialog.newInstance(dialogArguments)) {
            show(navigationService.fragmentManager, tag)
        }
    }

    override fun sendCoverageEvent() {
        // Posts only for coverage requests, so other purposes can call this safely from onCancel.
        if (arguments.purpose == DirectoryAction.COVERAGE_REQUEST) {
            eventBusWrapper.post(CoverageRequest)
        }
    }

    override fun setCurrentItem(item: DirectoryRibbonPagerModel?, userInitiatedChange: Boolean) {
        // A tab is tracked only when it differs from the current one and the user changed it, so
        // restoring the same tab or changing it from code logs nothing.
        item?.let { item ->
            ((if (currentItem != item && userInitiatedChange) item else null)?.let { sameItem ->
                analytics.trackTabSelected(sameItem.title)
            })
        }
        currentItem = item
        view.showActions(item?.clinicalContext ?: arguments.defaultContext)
        when (item?.type) {
            // Staff, care team and patients tabs hide this control; other tabs show it when the
            // keypad or multi-select button is enabled.
            DirectoryTabType.STAFF, DirectoryTabType.CARE_TEAM, DirectoryTabType.PATIENTS -> {
                view.setVisible(false)
            }
            else -> {
                view.setVisible(arguments.showKeypadButton || arguments.showMultiSelectButton)
            }
        }
        updateTitle()
        contextSubscription.dispose()
        contextSubscription = Disposable.empty()
        // The tooltip is shown only when availability emits false, the user has not closed it, the
        // purpose is START_CHAT and the tab is staff or care team. currentItem is read at emission
        // time, not when subscribing.
        contextSubscription = callModeStatusListener.observeMessagingAvailable()
            .map { hidden ->
                !hidden && configurationRepository.getBooleanSetting("isTooltipClosedByUser").not() && arguments.purpose == DirectoryAction.START_CHAT &&
                    listOf(DirectoryTabType.STAFF, DirectoryTabType.CARE_TEAM).contains(currentItem?.type)
            }
            .subscribeOn(io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.setMultiSelect(it)
            }, {
                log.e(DirectoryDialogPresenter.TAG, "Error listening on call mode status", it)
            })
        // A secondary option with a non-empty jid is cleared on every tab change, together with
        // the view's selection.
        if (secondaryOptions.getValue().jid.length > 0) {
            secondaryOptions.reset()
            view.clearSelection()
        }
    }

    override fun onPause() {
        // The close event, focus reset and call cancel run only while isLoading returns true; the
        // unregistering below always runs.
        if (view.isLoading()) {
            eventBusWrapper.post(DirectoryClosedEvent)
            searchFocuser.focusKey = ""

            // A count of exactly five also counts as a close, setting dismissRequested before the
            // check below.
            if (view.getItemCount() == 5) {
                analytics.logEvent("ModalClosed")
                dismissRequested = true
            }
            // A pending call is cancelled only when adding or transferring a call; the flag is
            // cleared so a later onPause does not cancel again.
            if (dismissRequested && (arguments.purpose == DirectoryAction.ADD_CALL || arguments.purpose == DirectoryAction.TRANSFER_CALL)) {
                with(signalingManager) {
                    cancelPendingCall()
                    dismissRequested = false
                    if (arguments.purpose == DirectoryAction.TRANSFER_CALL) {
                        analytics.logEvent("CallTransferCancelled")
                    }
                }
            }
        }
        // Pairs with the listener and event bus registrations in onSubmit.
        multiSelectRepository.removeListener(this)
        eventBusWrapper.unregister(this)
    }

    override fun canCancel(): Boolean {
        // Cancel is allowed exactly when the back button is visible at start.
        return arguments.backButtonVisibleAtStart
    }

    /**
     * Receives the menu state the user acted on, which is the state shown through showMenu.
     */
    override fun onConnectionStateChanged(state: ConnectionState) {
        when (state) {
            ConnectionState.DISCONNECTED -> {
                // The snackbar callback holds this presenter so it can act on it later.
                snackbarService.showConnectionSnackbar(DisconnectedSnackbarCallback(this))
            }
            ConnectionState.ENABLED -> {
                // Outside multi-select, a tap turns it on and refreshes the UI. An empty
                // selection inside it still forces the DISABLED menu.
                if (multiSelectRepository.enabled.not()) {
                    // The patient id is set again here because turning multi-select on from this
                    // path skips onSubmit's setup.
                    multiSelectRepository.setMultiSelect(true)
                    val patientSearchItem = arguments.patientInfo
                    if (patientSearchItem != null && patientSearchItem.type == RosterSearchItem.Type.PATIENT) {
                        multiSelectRepository.patientId = patientSearchItem.id
                    }
                    updateStartButton()
                    updateTitle()
                    if (multiSelectRepository.isSelectionEmpty()) {
                        view.showMenu(ConnectionState.DISABLED)
                    }
                } else {
                    // In multi-select, the selected groups are loaded in the background,
                    // and the result is handled on the main thread by the consumers.
                    multiSelectRepository.selectedGroups()
                        .subscribeOn(io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DirectoryDialogConsumer(this), DirectoryErrorHandler(this))
                }
            }

            ConnectionState.DISABLED -> {
                when {
                    // With nothing selected the none-selected message is shown; otherwise a failed
                    // submit check means the selection is over the limit, and that message
                    // includes the configured maximum. A passing check shows nothing.
                    multiSelectRepository.selectedCount() <= 0 -> {
                        navigationService.showMessage(resources.resources.getString(R.string.directory_multi_select_none_selected))
                    }
                    hasSelectionToSubmit().not() -> {
                        navigationService.showMessage(resources.maxSelectionMessage(configurationRepository.getMaxParticipants()))
                    }
                }
            }
        }
    }

    fun hasSelectionToSubmit(): Boolean {
        // The limit check counts the participants already in the current conversation; with no
        // conversation the list is empty and the size is 0. For example, three selected in a
        // four-member group calls isOverLimit(4, false).
        val count = multiSelectRepository.selectedCount()
        val conversationId = getCurrentConversation()?.idAsString
        val participants = conversationId
            ?.let { conversationRepository.findConversation(it) }
            ?.let { conversationRepository.getParticipants(it) }
        val participantList = orDefault(participants, emptyList())
        // A null isOneOnOne, meaning no conversation, is passed as false.
        return count > 0 && !multiSelectRepository.isOverLimit(participantList.size, isOneOnOne() == true)
    }

    fun getCurrentConversation(): Conversation? {
        // The stored id is looked up first, and the last visible conversation is passed as the
        // fallback to firstNonNull.
        val conversationId = arguments.conversationId
        return firstNonNull(conversationId?.let { conversationRepository.findConversation(it) }) {
            currentConversationService.conversation
        }
    }

    /**
     * Delivered by EventBus only between register in onSubmit and unregister in onPause.
     */
    @Subscribe
    fun onMessageEvent(event: CloseDirectoryEvent) {
        view.dismiss()
    }

    fun isOneOnOne(): Boolean? {
        // Null when no conversation resolves, so callers compare with true.
        return getCurrentConversation()?.isOneOnOne
    }

    fun getSelectedCount(): Int {
        return multiSelectRepository.selectedCount()
    }

    fun updateStartButton() {
        val multiSelect = multiSelectRepository.enabled
        // Before multi-select, an offered multi-select button shows the multi-select label. In
        // multi-select, no conversation, a one-on-one or an INFO placement gives start, and any
        // other conversation gives add. Otherwise there is no text.
        val text = when {
            arguments.showMultiSelectButton && !multiSelect ->
                resources.resources.getString(R.string.directory_multiselect)
            multiSelect && (getCurrentConversation() == null || isOneOnOne() == true ||
                placementItemsMap.items.containsKey(PlacementItemKey.INFO)) ->
                resources.resources.getString(R.string.directory_start)
            multiSelect -> resources.resources.getString(R.string.directory_add)
            else -> ""
        }
        // Showing a button also forces the ENABLED menu, whatever the connection stream last
        // emitted.
        if (text.isNotEmpty()) {
            view.showMenu(ConnectionState.ENABLED)
            view.setStartButtonVisible(true)
            view.setStartButtonText(text)
        } else {
            view.setStartButtonVisible(false)
        }
    }

    fun updateTitle() {
        val action = arguments.purpose
        // The branches are checked in order, so tab-specific titles win over action titles. For
        // example, START_CALL in multi-select shows the chat title before the call title
        // is reached.
        val title = when {
            currentItem?.type == DirectoryTabType.TEMPLATES ->
                resources.resources.getString(R.string.directory_title_new_template)
            currentItem?.type == DirectoryTabType.KEYPAD -> resources.callTitle()
            currentItem?.type == DirectoryTabType.TEMPLATE_GROUP -> resources.selectRecipientTitle()
            currentItem?.type == DirectoryTabType.TEMPLATE_CARE_TEAM -> resources.selectRecipientTitle()
            // Adding to a one-on-one is shown as starting a chat, with the selected count.
            action == DirectoryAction.ADD_PARTICIPANT && isOneOnOne() == true ->
                resources.resources.getString(R.string.directory_title_selected_start_chat, getSelectedCount())
            // On staff and care-team tabs a non-zero count replaces the action title.
            listOf(DirectoryTabType.STAFF, DirectoryTabType.CARE_TEAM).contains(currentItem?.type) && getSelectedCount() > 0 ->
                resources.resources.getString(R.string.directory_number_selected, getSelectedCount())
            arguments.purpose == DirectoryAction.START_CALL && multiSelectRepository.enabled ->
                resources.resources.getString(R.string.directory_title_chat)
            arguments.purpose == DirectoryAction.START_CALL || arguments.purpose == DirectoryAction.DIRECT_DIAL_NUMBER ->
                resources.callTitle()
            arguments.purpose == DirectoryAction.START_PARTICIPANT_CALL ||
                arguments.purpose == DirectoryAction.START_PARTICIPANT_URGENT_CALL -> resources.callTitle()
            arguments.purpose == DirectoryAction.START_CHAT ->
                resources.resources.getString(R.string.directory_title_chat)
            arguments.purpose == DirectoryAction.ADD_PARTICIPANT ->
                resources.resources.getString(R.string.directory_title_add_participant)
            // Linking a patient from a one-on-one is titled as a new chat.
            arguments.purpose == DirectoryAction.LINK_PATIENT && isOneOnOne() == true ->
                resources.resources.getString(R.string.directory_title_new_chat)
            arguments.purpose == DirectoryAction.LINK_PATIENT ->
                resources.resources.getString(R.string.directory_title_link_patient)
            arguments.purpose == DirectoryAction.MANAGE_FAVORITES ->
                resources.resources.getString(R.string.directory_add_remove_favorite)
            arguments.purpose == DirectoryAction.CALL_FORWARDING ->
                resources.resources.getString(R.string.call_forwarding_select_user_or_group)
            arguments.purpose == DirectoryAction.ADD_CALL -> resources.callTitle()
            arguments.purpose == DirectoryAction.TRANSFER_CALL ->
                resources.resources.getString(R.string.directory_title_transfer)
            arguments.purpose == DirectoryAction.COVERAGE_REQUEST -> resources.selectRecipientTitle()
            arguments.purpose == DirectoryAction.DELIVER_TEMPLATE ->
                resources.resources.getString(R.string.directory_title_new_template)
            arguments.purpose == DirectoryAction.SELECT_RECIPIENT -> resources.selectRecipientTitle()
            else -> resources.resources.getString(R.string.directory_title)
        }
        view.setTitle(title)
    }

    companion object {
        /**
         * Passes only expired conversations, so onAttach's stream dismisses only on expiry.
         */
        private val EXPIRED_FILTER = Predicate { conversation: Conversation ->
            conversation.isExpired
        }
        /**
         * Companion state: shared by every presenter instance and kept for as long as the class
         * stays loaded.
         */
        private var lastClickTime: Long = 0
        /**
         * Window in milliseconds within which a repeated onSubmit dismisses instead.
         */
        private const val TIME_DELAY = 500L
        private const val TAG = "DirectoryDialogPresenter"
    }
}
