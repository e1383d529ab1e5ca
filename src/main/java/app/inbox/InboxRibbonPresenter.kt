/*
 * Drives the inbox ribbon, a tabbed pager with chat, template and call floating buttons. start()
 * registers on the event bus and subscribes to reactive streams: ribbon items become pager models,
 * an attention counter sets the home tab title, and time-format changes redraw the pager.
 * Placement availability picks the template button icon, and one combined stream of connection,
 * multi-select, scroll, messaging, call and dialer states sets each button's ButtonState. The
 * click handlers read chatState and callState as written by that combined stream, and
 * tabChangedSubject re-emits to force a recomputation when the page changes or multi-select
 * finishes. stop() clears every subscription and runs the action returned by the event-bus
 * registration.
 */
package app.inbox

import app.apps.AppIconResolver
import app.chat.info.NavigationService
import app.chat.info.ParticipantRole
import app.chat.multiselect.MultiSelectCabController
import app.chat.multiselect.MultiSelectEvent
import app.chat.multiselect.MultiSelectEvent2
import app.chat.multiselect.MultiSelectEventBus
import app.chat.multiselect.SelectionTracker
import app.connectivity.ConnectionStateSource
import app.connectivity.SnackbarService
import app.connectivity.VoiceStatusService
import app.directory3.DirectoryAction
import app.directory3.DirectoryDialogArguments
import app.directory3.DirectoryDialogFragment
import app.event.EventAction
import app.event.EventBusWrapper
import app.inbox.action.SelectedItemList
import app.lifecycle.LifecycleTracker
import app.log.Logger2
import app.placements.Placement
import app.placements.PlacementDataItem
import app.placements.PlacementItemsMap
import app.placements.PlacementsHandler
import app.placements.PlacementsNavigator
import app.receiver.TimeChangeReceiver
import app.settings.DialerStateResolver
import app.settings.MessagingAvailability
import app.settings.SettingsStore
import app.ui.Analytics
import app.util.orDefault
import app.webrtc.session.MediaSessionManager
import com.syvario.uc.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

class InboxRibbonPresenter(
        private val log: Logger2,
        private val view: InboxRibbonView,
        private val repository: RibbonRepository,
        private val analytics: Analytics,
        private val eventBusWrapper: EventBusWrapper,
        private val configurationRepository: SettingsStore,
        private val connectionStatusService: ConnectionStateSource,
        private val multiSelectItemList: SelectionTracker,
        private val multiSelectActionSelectionManager: MultiSelectEventBus,
        private val attentionRequiredCountPublisher: IntegerSubjectHolder,
        private val inboxResources: ConversationUiHelper,
        private val iconSelectedItemList: SelectedItemList,
        private val dateTimeFormatReceiver: TimeChangeReceiver,
        private val navigationService: NavigationService,
        private val multiSelectCAB: MultiSelectCabController,
        private val callModeStatusListener: MessagingAvailability,
        private val thirdPartyDialerListener: DialerStateResolver,
        private val recyclerViewScrollPublisher: RibbonStateStore,
        private val webRTCCoreManager: MediaSessionManager,
        private val voiceStatusService: VoiceStatusService,
        private val snackbarService: SnackbarService,

        private val placementItemsMap: PlacementItemsMap,
        private val appsIconResourceMapper: AppIconResolver,
        private val placementsNavigatorService: PlacementsNavigator,

        private val placementsHandler: PlacementsHandler,
        private val lifecycleService: LifecycleTracker
) : RibbonCallbacks {

    // Last page handled by onPageSelected; comparing against it separates a real page switch from
    // re-selecting the same model.
    var currentModel: InboxRibbonPagerModel? = null
    var eventAction: EventAction? = null
    private val disposables: CompositeDisposable = CompositeDisposable()
    // Lets view.showDefaultPage run only for the first item list that arrives, not on later
    // refreshes.
    private var firstLoad: Boolean = true
    // The emitted value is ignored; each emission only re-runs the button-state combineLatest.
    // Because it is a BehaviorSubject and start() pushes a value before subscribing, combineLatest
    // gets this source at once instead of waiting for a tab change.
    private val tabChangedSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    // Written by the button-state subscription and read by the click handlers; until that stream
    // first emits, both stay FADED, so a click shows the connection snackbar.
    var chatState: ButtonState = ButtonState.FADED
    var callState: ButtonState = ButtonState.FADED
    // Set by the placements subscription; it chooses what the template button opens and whether
    // that button may be hidden.
    var hasPlacements: Boolean = false

    // Null models are ignored. Analytics, closing the action mode and clearing selected icons
    // happen only when a different model replaces an existing one, so the first selection after
    // start and repeated calls with the same model skip them.
    override fun onPageSelected(model: InboxRibbonPagerModel?) {
        if (model == null) {
            return
        }
        val previousModel = currentModel
        if (previousModel != null && previousModel != model) {
            analytics.trackPageSelected(model.title)
            multiSelectCAB.closeActionMode()
            iconSelectedItemList.items.clear()
        }

        currentModel = model
        view.setClinicalContext(model.clinicalContext)
        // Resets the multi-select state and re-triggers button states, since visibility depends on
        // the new tab type.
        multiSelectActionSelectionManager.post(MultiSelectEvent.NONE)
        tabChangedSubject.onNext(0)
    }

    override fun onChatClicked() {
        // FADED explains the problem through the connection snackbar, ENABLED opens staff chat,
        // HIDDEN only logs.
        when (chatState) {
            ButtonState.FADED -> showDefaultPage()
            ButtonState.ENABLED -> {
                analytics.logEvent("OpenMainChatModal")
                navigationService.startStaffChat()
            }
            ButtonState.HIDDEN -> {
                log.info("InboxRibbonViewPresenter", "Do nothing when button is hidden")
            }
        }
    }

    override fun onTemplateClicked() {
        // Gated by chatState, because the template button mirrors the chat button's state whenever
        // it is not hidden.
        when (chatState) {
            ButtonState.FADED -> showDefaultPage()
            ButtonState.ENABLED -> {
                analytics.logEvent("OpenTemplateDirectory")
                val homePlacement = findHomePlacement()
                // The home placement is shown only when the placements stream reported support and
                // a home item still exists; otherwise the staff directory opens for template
                // delivery.
                if (hasPlacements && homePlacement != null) {
                    placementsNavigatorService.showPlacement(Placement.HOME,
                            homePlacement)
                } else {
                    val dialog = DirectoryDialogFragment.newInstance(DirectoryDialogArguments(
                            defaultContext = ParticipantRole.STAFF,
                            purpose = DirectoryAction.DELIVER_TEMPLATE,
                            templatesVisible = true,
                            staffVisible = true))
                    dialog.show(navigationService.fragmentManager, dialog.tag)
                }
            }
            ButtonState.HIDDEN -> {
                log.info("InboxRibbonViewPresenter", "Do nothing when button is hidden")
            }
        }
    }

    override fun onCallClicked() {
        // Same three-way dispatch as chat, but gated by callState and opening the directory in
        // call mode with the keypad.
        when (callState) {
            ButtonState.FADED -> showDefaultPage()
            ButtonState.ENABLED -> {
                analytics.logEvent("OpenMainCallModal")
                val dialog = DirectoryDialogFragment.newInstance(DirectoryDialogArguments(
                        defaultContext = ParticipantRole.STAFF,
                        purpose = DirectoryAction.START_CALL,
                        templateGroupsVisible = true,
                        careTeamVisible = true,
                        staffVisible = true,
                        keypadVisible = true,
                        showKeypadButton = true))
                dialog.show(navigationService.fragmentManager, dialog.tag)
            }
            ButtonState.HIDDEN -> {
                log.info("InboxRibbonViewPresenter", "Do nothing when button is hidden")
            }
        }
    }

    // Only the first HOME item is checked: if it is not a PlacementDataItem the result is null
    // even when later items are. A null or empty list also gives null.
    fun findHomePlacement(): PlacementDataItem? {
        val placementItems = placementItemsMap.getItems(Placement.HOME)

        return if (placementItems != null && placementItems.isNotEmpty()) {
            val placementItem = placementItems[0]
            if (placementItem is PlacementDataItem) {
                placementItem
            } else {
                null
            }
        } else {
            null
        }
    }

    // A faded button only explains why it cannot be used.
    fun showDefaultPage() {
        snackbarService.showConnectionSnackbar {
            view.showConnectionSnackbar(it)
        }
    }

    // Delivered on the main thread because every branch touches the view.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MultiSelectEvent2) {
        when (event.action) {
            MultiSelectEvent.ENABLE -> {
                view.setRibbonVisible(false)
            }
            MultiSelectEvent.FINISH -> {
                // Re-emitting recomputes the buttons for the now-finished multi-select; the
                // setting, pending items and pager are then reset.
                tabChangedSubject.onNext(0)

                view.setPagerEnabled(true)
                view.setRibbonVisible(true)

                configurationRepository.putBoolean("multiSelectIsEnabled",
                        false)
                multiSelectActionSelectionManager.post(MultiSelectEvent.NONE)
                multiSelectItemList.pendingItems.clear()
                view.notifyDataChanged()
            }
            MultiSelectEvent.STATUS_ICON_CLICK -> {
                // Added to disposables so stop() also cancels a snackbar subscription still
                // pending.
                disposables.add(snackbarService.showConnectionStateSnackbar {
                    navigationService.showConnectionState(it)
                })
            }
            else -> Unit
        }
    }

    override fun start() {
        // Registration comes first so multi-select events posted during setup reach
        // onMessageEvent.
        eventAction = eventBusWrapper.register(this)

        tabChangedSubject.onNext(0)
        // Drops subscriptions from an earlier start() so calling start again does not stack
        // duplicate observers.
        disposables.clear()

        disposables.add(repository.observeItems()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ items ->
                    view.setPagerModels(items)
                    if (firstLoad) {
                        view.showDefaultPage()
                        firstLoad = false
                    }
                    // Each new item list re-applies the current page, refreshing the clinical
                    // context and button states for it.
                    onPageSelected(view.getCurrentModel())
                }, {
                    log.error("InboxRibbonViewPresenter", "Error", it)
                }))

        disposables.add(configurationRepository.observeConfigurationChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The model is usually unchanged here, so this refreshes the view without
                    // logging a page selection.
                    onPageSelected(view.getCurrentModel())
                }, {
                    log.error("InboxRibbonViewPresenter", "Error", it)
                }))

        // Show the number of conversations that require attention in the inbox title
        disposables.add(attentionRequiredCountPublisher.subject
                .throttleLatest(1, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ count ->
                    val title = if (count > 0) {
                        // Counts above 99 are capped: 150 shows "99+", 5 shows "5", and 0 or less
                        // uses the plain title.
                        val requiredAttentionCount = if (count > 99) "99+" else count.toString()
                        inboxResources.resources.getString(
                                R.string.inbox_home_with_required_attention_conversation_count,
                                requiredAttentionCount)
                    } else {
                        inboxResources.resources.getString(R.string.inbox_home)
                    }
                    view.setHomeTabTitle(title)
                }, {
                    log.error("InboxRibbonViewPresenter", "Error", it)
                }))

        disposables.add(dateTimeFormatReceiver.subject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.notifyDataChanged()
                }, {
                    log.error("InboxRibbonViewPresenter", "Error", it)
                }))

        // Emits only after all three sources have emitted; the foreground filter passes only true
        // values, so support is re-evaluated on each return to the foreground. The placements
        // value itself is ignored and only triggers the check.
        disposables.add(Observables.combineLatest(
                configurationRepository.isPlacementsSupportedObservable(),
                placementsHandler.placementsObservable,
                lifecycleService.observeForeground().filter { it }
        ) { placementsSupported, _, _ -> placementsSupported }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it && findHomePlacement() != null }
                .subscribe({
                    hasPlacements = it
                    if (hasPlacements) {
                        // A missing or blank icon name from the home placement falls back to the
                        // default placements icon string.
                        var iconName: String = findHomePlacement()?.eventTemplate?.actions?.icon ?: ""
                        if (iconName.isNullOrBlank()) {
                            iconName = inboxResources.resources.getString(R.string.placements_default)
                        }
                        view.setFabIcon(appsIconResourceMapper.toIconResId(iconName))
                    }
                }, {
                    log.error("InboxRibbonViewPresenter", "Error", it)
                }))

        // Eight sources; tabChangedSubject is last and its value is unused, so it only forces a
        // new emission.
        disposables.add(Observables.combineLatest(
                connectionStatusService.observeState(),
                configurationRepository.multiSelectIsEnabledObservable(),
                recyclerViewScrollPublisher.observeState(),
                callModeStatusListener.observeMessagingAvailable(),
                webRTCCoreManager.observeCallState(),
                voiceStatusService.getStatusObservable(),
                thirdPartyDialerListener.observeDialerAvailable(),
                tabChangedSubject
        ) { connectionStatus, multiSelect, scrollState, callMode, webRtcState, voiceStatus, thirdPartyDialerEnabled, _ ->
            val inCall = webRtcState.activeCall != null || webRtcState.pendingCall != null
            // The third-party dialer counts only when enabled and a dialer phone number is set.
            val thirdPartyDialerAvailable = thirdPartyDialerEnabled && thirdPartyDialerListener.getDialerPhoneNumber().isNotEmpty()
            // The array order matters: the subscriber reads these flags by index 0 to 6.
            arrayOf(connectionStatus.isXmppConnected, multiSelect, scrollState == ScrollState.SCROLLING,
                    callMode, inCall, voiceStatus.isCallReady, thirdPartyDialerAvailable)
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ states ->
                    val isConnected: Boolean = states[0]
                    val isMultiSelect: Boolean = states[1]
                    val isScrolling: Boolean = states[2]
                    val isCallMode: Boolean = states[3]
                    val isInCall: Boolean = states[4]
                    // Calling is possible through either a ready voice service or an available
                    // third-party dialer.
                    val canCall = states[5] || states[6]

                    // Buttons are shown only on the first three tabs
                    val tab = view.getCurrentModel()?.type
                    // Only page types whose enum ordinal is 0, 1 or 2 show buttons; a page with no
                    // model hides them.
                    val isButtonTab = tab != null && tab.ordinal in 0..2
                    val showButtons = isButtonTab.orDefault(true)

                    // Multi-select or the callMode flag hides the call button; scrolling or no
                    // call path fades it; an active or pending call also fades it. For example,
                    // with a button tab, no multi-select, callMode false, not scrolling, canCall
                    // true and a pending call, the result is FADED.
                    callState = if (showButtons && !isMultiSelect && !isCallMode) {
                        if (showButtons && !isScrolling && canCall) {
                            if (isInCall) ButtonState.FADED else ButtonState.ENABLED
                        } else {
                            ButtonState.FADED
                        }
                    } else {
                        ButtonState.HIDDEN
                    }
                    view.setButtonState(FabButton.FAB_CALL, callState)

                    // Chat ignores the callMode flag and call availability, fading only while
                    // scrolling or disconnected.
                    chatState = if (showButtons && !isMultiSelect) {
                        if (showButtons && !isScrolling && isConnected) {
                            ButtonState.ENABLED
                        } else {
                            ButtonState.FADED
                        }
                    } else {
                        ButtonState.HIDDEN
                    }
                    view.setButtonState(FabButton.FAB_CHAT, chatState)

                    // Hidden only when there are no placements and the enableTemplateButton
                    // setting is off; otherwise it follows chatState.
                    val templateState = if (!hasPlacements && !configurationRepository.getBooleanSetting("enableTemplateButton")) {
                        ButtonState.HIDDEN
                    } else {
                        chatState
                    }
                    view.setButtonState(FabButton.FAB_TEMPLATE, templateState)

                    // The action mode always learns the connection state but is refreshed only
                    // when connected.
                    multiSelectCAB.isConnected = isConnected
                    if (isConnected) {
                        multiSelectCAB.refresh()
                    }
                    // Paging is disabled during multi-select, which keeps the selection on one
                    // page.
                    view.setPagerEnabled(!isMultiSelect)
                }, {
                    log.error("InboxRibbonViewPresenter", "Error", it)
                }))
    }

    // Subscriptions are cleared before the registration action runs, so no stream updates the view
    // after stop.
    override fun stop() {
        disposables.clear()
        eventAction?.run()
    }
}
