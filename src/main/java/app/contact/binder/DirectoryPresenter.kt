/*
 * Drives one directory row. bind stores the row's item, data type and selection arguments, and
 * mirrors the shared secondary-options state onto the row. The view's callbacks send taps into
 * onItemClick, performDefaultAction, toggleSelection or handleAction. A click does one of four
 * things, chosen by item type and the selection's UserActions value: it focuses the search key,
 * toggles multi-select, opens or closes the secondary options, or runs a default action.
 * handleAction carries out calls, favorites, group chats, dialer calls, broadcasts, placements and
 * group membership changes; when the item is disabled it shows a connection snackbar instead. A
 * call goes straight to callContact, runs as a coverage request, or waits behind a new ephemeral
 * conversation that must exist, be active and be visible first.
 */
package app.contact.binder

import app.callforwarding.CallForwardingSetting
import app.callforwarding.CallForwardingType
import app.chat.info.NavigationService
import app.chat.muc.EphemeralJidFactory
import app.chat.visible.LastVisibleConversationHolder
import app.connectivity.ConnectionStateSource
import app.connectivity.SnackbarService
import app.conversation.ConstantUriMapper
import app.conversation.ConversationLookupMapper
import app.conversation.ConversationRepository
import app.conversation.ConversationService
import app.coverage.CoverageBooleanConsumer
import app.coverage.CoverageDetails
import app.coverage.CoverageRequestErrorHandler as CoverageErrorConsumer
import app.coverage.CoverageRequestHandler
import app.ui.spinner.SpinnerState
import app.coverage.CoverageStateMapper
import app.coverage.CreateCoverageMapper
import app.coverage.CoverageErrorDisposer as DelayErrorConsumer
import app.coverage.CoverageResultConsumer as ResultConsumer
import app.dialer.DialerHandler
import app.directory.ui.DirectoryActionFactory as DirectoryActionsFactory
import app.directory.ui.FocusKeyHolder
import app.directory.ui.SelectionState
import app.directory2.ContactSelectionCallback
import app.directory2.DirectoryActions
import app.directory2.DirectoryModelConverter
import app.directory2.FavoriteService
import app.directory2.SecondaryOptionsModel
import app.directory2.SecondaryOptionsState
import app.directory2.UserActionArguments
import app.directory2.listener.DirectoryItemListener
import app.alerts.ContactConversation
import app.groups.net.MyGroupsRequestIQ
import app.groups.selection.DepartmentGroupSelectionManager
import app.directory2.NoOpRunnable
import app.log.Logger2
import app.placements.Placement
import app.placements.PlacementDataItem
import app.roster.search4.RosterScope
import app.settings.MessagingAvailability
import app.ui.Analytics
import app.ui.AnalyticsEvent
import app.ui.AnalyticsEventType
import app.ui.common.EventDialogState
import app.util.orElse
import app.service.connection.XmppServiceConnection
import com.syvario.uc.directory.DirectoryDataTypes
import com.syvario.uc.directory.UserActions
import com.syvario.uc.service.search.RosterSearchItem
import com.syvario.uc.ui.DirectoryModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import unnamed.HandlerDispatchRunnable
import unnamed.StateConsumer

/**
 * Row presenter that is rebound through bind, so its mutable fields describe the most recently
 * bound item. Long-lived subscriptions go into the injected compositeDisposable, which this class
 * adds to but never clears; only optionsSubscription is disposed here.
 */
class DirectoryPresenter(internal val handler: DirectoryActions, private val connectionStatusService: ConnectionStateSource, private val favoriteService: FavoriteService, private val coverageRequestHandler: CoverageRequestHandler, private val roomIdGenerator: EphemeralJidFactory, private val spinnerService: EventDialogState, private val compositeDisposable: CompositeDisposable, private val directoryMultiSelectRepository: SelectionState, private val callModeStatusListener: MessagingAvailability, private val secondaryOptions: SecondaryOptionsState, private val rosterSearcher: ContactSelectionCallback, private val analytics: Analytics, private val groupsMembershipHandler: GroupMembershipHandler, private val searchFocuser: FocusKeyHolder, private val modelConverter: DirectoryModelConverter, private val groupSelectionManager: DepartmentGroupSelectionManager, private val dialerHandler: DialerHandler, internal val navigationService: NavigationService, private val snackbarService: SnackbarService, internal val conversationService: ConversationService, private val conversationRepository: ConversationRepository, private val currentConversationService: LastVisibleConversationHolder, private val xmppServiceConnection: XmppServiceConnection, internal val log: Logger2) : ContactBinderView {
    /**
     * Set by bind; reading it earlier throws UninitializedPropertyAccessException, and the action
     * and click methods all read it.
     */
    lateinit var model: DirectoryModel.StaffViewModel
    /**
     * Data type from the last bind; startCall uses it to choose which id in selection becomes the
     * chat jid, and performDefaultAction passes it to startConversation.
     */
    var dataType: DirectoryDataTypes? = null
    /**
     * Selection arguments from the last bind; null makes every isAction check false and makes
     * requestCoverage do nothing.
     */
    var selection: UserActionArguments? = null
    /**
     * Callbacks of the bound view, cleared by dispose; refreshActions only asks for confirmation
     * while this is set.
     */
    var pendingAction: ViewCallbacks? = null
    /**
     * Starts disposed, so the first bind can dispose it unconditionally; each bind replaces it
     * with the subscription for the new item.
     */
    private var optionsSubscription = Disposable.disposed()
    /**
     * Dispatches one row action. Favorite toggles post SpinnerState.Active and rely on the
     * spinner's shown flag to refuse a second toggle while one is showing.
     */
    override fun handleAction(action: DirectoryActionsFactory.DirectoryActionType, isEnabled: Boolean) {
        // A disabled item runs no action at all; instead the connection snackbar is shown with
        // ItemRefresher(this), and its subscription is kept in compositeDisposable.
        if (!isEnabled) {
            compositeDisposable.add(snackbarService.showConnectionSnackbar(ItemRefresher(this)))
            return
        }
        when (action) {
            DirectoryActionsFactory.DirectoryActionType.CallAction -> {
                startCall(false)
            }
            DirectoryActionsFactory.DirectoryActionType.UrgentCallAction -> {
                startCall(true)
            }
            DirectoryActionsFactory.DirectoryActionType.FavoriteSelected,
            DirectoryActionsFactory.DirectoryActionType.FavoriteUnSelected -> {
                // Favorites change only while connected, only for items without a conversation id,
                // and only when no spinner is showing; otherwise the tap is dropped without
                // feedback.
                if (!connectionStatusService.isConnected() || hasConversationId() || spinnerService.shown) return
                spinnerService.eventBus.post(SpinnerState.Active)
                // FavoriteSelected describes the current state, so it removes the favorite:
                // performDefaultAction sends FavoriteSelected for an item whose isFavorite is
                // true, and this branch then calls removeFavorite.
                if (action == DirectoryActionsFactory.DirectoryActionType.FavoriteSelected) {
                    favoriteService.removeFavorite(model.id, model.type)
                } else {
                    favoriteService.addFavorite(model.id, model.type)
                }
            }
            DirectoryActionsFactory.DirectoryActionType.GroupChatAction -> {
                analytics.logEvent("ChatFromGroup")
                // Trigger an update to the group selection manager with the single group
                val group = modelConverter.convert(model)
                // addMember must run before the subscription below, which takes only the first
                // element of observeChanges, maps it with SelectedIdsMapper and hands it to
                // JidsConsumer(this), with failures going to ErrorLogger(this).
                groupSelectionManager.addMember(group, null)
                // Then react to the resulting group selection data
                compositeDisposable.add(groupSelectionManager.observeChanges()
                        .firstElement()
                        .map(SelectedIdsMapper.instance)
                        .subscribe(JidsConsumer(this), ErrorLogger(this)))
            }
            DirectoryActionsFactory.DirectoryActionType.DialerCallAction -> {
                // Navigation is dismissed first, then the conversation step runs; the dial below
                // runs whichever way that step goes.
                navigationService.dismiss()
                val jid = model.id
                // Open the existing conversation with this contact, if there is one
                val opened = if (conversationRepository.findConversation(jid) != null) {
                    navigationService.openConversation(jid)
                    Unit
                } else {
                    null
                }
                // opened is Unit only when findConversation found a conversation; otherwise orElse
                // receives null together with ConversationFallback(this, jid).
                orElse(opened, ConversationFallback(this, jid))
                // Dials the item's transformedPhoneNumber, not its jid, after the conversation
                // step.
                dialerHandler.dial(model.transformedPhoneNumber)
            }
            DirectoryActionsFactory.DirectoryActionType.UrgentBroadcastCallAction -> {
                analytics.logEvent("UrgentBroadcastCallFromGroup")
                handler.startUrgentBroadcast(model)
            }
            DirectoryActionsFactory.DirectoryActionType.PlacementTemplate -> {
                val navigator = handler.placementsNavigatorService
                val placement = Placement.SECONDARY
                // Takes the first SECONDARY placement item; a missing or empty list gives null,
                // which is passed to showPlacement as is.
                val selected = handler.placementItemsMap
                    .getItems(placement)
                    ?.firstOrNull() as PlacementDataItem?
                navigator.showPlacement(placement, selected)
            }
            DirectoryActionsFactory.DirectoryActionType.BroadcastCallAction -> {
                analytics.logEvent("BroadcastCallFromGroup")
                handler.startBroadcast(model)
            }
            DirectoryActionsFactory.DirectoryActionType.JoinGroupAction -> {
                analytics.logEvent("JoinToGroup")
                val groupsApi = groupsMembershipHandler.groupsApi
                val groupJid = model.id
                // Join sends a join request IQ built from the API's extension namespace and the
                // group jid, handed to subscribeGroups with true and the item's full name.
                groupsMembershipHandler.subscribeGroups(
                        groupsApi.sendRequest(MyGroupsRequestIQ.MyGroupsJoinRequestIQ(groupsApi.extensionNamespace, groupJid)),
                        true, model.fullName)
                // Closes the secondary options as soon as the request is handed over, without
                // waiting for its result.
                hideSecondaryOptions()
            }
            DirectoryActionsFactory.DirectoryActionType.LeaveGroupAction -> {
                analytics.logEvent("RemoveFromGroup")
                val groupsApi = groupsMembershipHandler.groupsApi
                val groupJid = model.id
                // Leave passes a groups query for this single jid with false; subscribeGroups gets
                // the same full name as for joining.
                groupsMembershipHandler.subscribeGroups(
                        groupsApi.queryGroups(listOf(groupJid)),
                        false, model.fullName)
                hideSecondaryOptions()
            }
            else -> return
        }
    }

    /**
     * Starts a regular or urgent call for the bound item. Under coverage selection the call
     * becomes a coverage request. Otherwise, when the selection supplies a chat jid, the call
     * waits until a fresh conversation is ready; in every other case callContact runs at once.
     */
    fun startCall(isUrgent: Boolean) {
        if (!isCoverageSelect()) {
            // True while secondary options are open for some row, since hideSecondaryOptions
            // resets the jid to empty; callContact uses this to pick the analytics event.
            val showRecentConvOption = !secondaryOptions.getValue().jid.isNullOrEmpty()
            var chatJid = model.conversationId
            // A chat jid is looked for only when the item has no conversation id. Patient care
            // team data uses the selected directory model's id; any other data type uses the
            // patient details id. Example: conversationId "abc" gives null here and a direct call.
            chatJid = if (chatJid.isNullOrEmpty()) {
                if (dataType == DirectoryDataTypes.PATIENT_CARE_TEAM_DATA)
                    selection?.directoryModel?.id
                else selection?.patientDetails?.id
            } else null
            if (!chatJid.isNullOrEmpty()) {
                // Queue the call until the new conversation exists, is active
                // and is the visible one.
                val callQueued = roomIdGenerator.generateEphemeralJid().let { conversationId ->
                    val jid = model.id
                    // Uris notified for ContactConversation changes; the lookup below reruns
                    // whenever they fire.
                    val notificationUris = conversationRepository
                            .databaseHelper.generateUri(ContactConversation::class.java)
                    // Besides content changes, re-emit the uri every 500ms.
                    val conversationCreated = conversationRepository.rxContentObservable
                            .observe(notificationUris)
                            .debounce(100L, TimeUnit.MILLISECONDS, Schedulers.computation())
                            .mergeWith(
                                    Observable.interval(0L, 500L, TimeUnit.MILLISECONDS)
                                            .toFlowable(BackpressureStrategy.LATEST)
                                            .map(ConstantUriMapper(notificationUris)))
                            .map(ConversationLookupMapper(conversationRepository, jid, conversationId))
                            .filter { it }
                    // Each andThen step is subscribed only after the previous one completes.
                    // ContactSupplier runs first, then the wait until ConversationLookupMapper
                    // reports the conversation for this jid and id, then the deferred
                    // CallSetupSupplier. Next come the waits until the conversation is active and
                    // is the last visible one, then DelayedCaller. The 100ms debounce folds bursts
                    // of notifications into one lookup, and the 500ms interval repeats the lookup
                    // even without notifications. Each wait takes only its first match and has no
                    // timeout, so disposing compositeDisposable is what ends it.
                    compositeDisposable.add(Completable.fromAction(ContactSupplier(this, conversationId))
                            .andThen(conversationCreated.firstElement().ignoreElement())
                            .andThen(Completable.defer(CallSetupSupplier(this, conversationId)))
                            .andThen(conversationRepository.observeConversationChanges(conversationId)
                                    .filter { it.isActive }.firstElement().ignoreElement())
                            .andThen(currentConversationService.lastVisibleConversation
                                    .filter { it == conversationId }.firstElement().ignoreElement())
                            .andThen(Completable.fromAction(DelayedCaller(this, isUrgent, conversationId, showRecentConvOption)))
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(NoOpRunnable, PlcErrorLogger(this)))
                    Unit
                }

                orElse(callQueued) {
                    // No call was queued, so call the contact directly.
                    callContact(isUrgent, null, showRecentConvOption)
                }
            } else {
                // Start a direct call.
                callContact(isUrgent, null, showRecentConvOption)
            }
        } else {
            // Coverage selection replaces the call with a coverage request flagged as a call,
            // keeping the urgency.
            requestCoverage(true, isUrgent)
        }
    }

    /**
     * Sends a coverage request built from selection.coverageRequestArgs and does nothing when
     * there are none. The args are changed in place: requestee becomes the bound item's id before
     * the request is sent. The conflict check and creation run on the io scheduler, and the result
     * reaches ResultConsumer on the main thread.
     */
    fun requestCoverage(isCall: Boolean, isUrgent: Boolean) {
        selection?.coverageRequestArgs ?. let {
            analytics.logEvent("CoverageSend")
            if (isCall) {
                if (model.isFavorite) {
                    analytics.logEvent("CoverageCallFavorite")
                }
                else {
                    analytics.logEvent("CoverageCall")
                }
            }
            it.requestee = model.id
            val requestHandler = coverageRequestHandler
            // For calls, a delayed signal is subscribed besides the request itself
            val delayDisposable = Ref.ObjectRef<Disposable>()
            // Each Ref starts with a disposed Disposable, so the consumers given the Ref never see
            // null; the real disposable is stored once subscribe returns.
            delayDisposable.element = Disposable.disposed()
            if (isCall) {
                // A 500ms timer on the io scheduler; its subscribe and finally hooks get 0 from
                // the same helper types that get 1 for the request below.
                val delayed = Single.just(true).delay(500L, TimeUnit.MILLISECONDS, Schedulers.io())
                delayDisposable.element = delayed.doOnSubscribe(StateConsumer<Disposable>(0, requestHandler))
                        .doFinally(HandlerDispatchRunnable(0, requestHandler))
                        .subscribe(CoverageBooleanConsumer(delayDisposable), DelayErrorConsumer(delayDisposable))
            }
            val requestDisposable = Ref.ObjectRef<Disposable>()
            requestDisposable.element = Disposable.disposed()
            // CoverageStateMapper pairs checkConflict's result with the call flag, then
            // CreateCoverageMapper flatMaps the pair into the creation Single for the same args.
            val request = requestHandler.coverageRequestService.checkConflict(it).map(CoverageStateMapper<CoverageDetails, Pair<CoverageDetails, Boolean>>(isCall))
                    .subscribeOn(Schedulers.io())
            requestDisposable.element = request.flatMap(CreateCoverageMapper<Pair<CoverageDetails, Boolean>, Single<CoverageDetails>>(requestHandler, it))
                    .doOnSubscribe(StateConsumer<Disposable>(1, requestHandler))
                    .doFinally(HandlerDispatchRunnable(1, requestHandler))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ResultConsumer(requestHandler, isCall, isUrgent, requestDisposable),
                            CoverageErrorConsumer(requestHandler, requestDisposable))
        }
    }

    /**
     * Places the call through the handler's click listener and posts the default navigation event
     * afterwards. When options are open, the plain event name is logged; otherwise a BUTTON_PRESS
     * event carrying isFavorite is logged.
     */
    internal fun callContact(isUrgent: Boolean, chatJid: String?, showRecentConvOption: Boolean) {
        if (isUrgent) {
            if (showRecentConvOption) handler.analytics.logEvent("UrgentCall") else handler.analytics.logEvent(AnalyticsEvent("UrgentCall", AnalyticsEventType.BUTTON_PRESS, model.isFavorite, null))
            // Urgent calls pass chatJid for every item type.
            handler.callOnContactClickListener.urgentCall(model.id, model.displayName, chatJid)
            handler.navigationService.postDefaultEvent()
        }
        else {
            if (showRecentConvOption) {
                if (model.type == RosterSearchItem.RosterItemType.GROUP) {
                    handler.analytics.logEvent("CallFromGroup")
                } else handler.analytics.logEvent("Call")
            } else handler.analytics.logEvent(AnalyticsEvent("Call", AnalyticsEventType.BUTTON_PRESS, model.isFavorite, null))
            // Regular calls drop chatJid for CONTACT items only. Example: a GROUP item with
            // chatJid "g1" is called with "g1", while a CONTACT with the same chatJid is called
            // with null.
            val jid = when (model.type) {
                RosterSearchItem.RosterItemType.CONTACT -> {
                    null
                }
                else -> {
                    chatJid
                }
            }
            handler.callOnContactClickListener.callRegular(model.id, model.displayName, jid)
            handler.navigationService.postDefaultEvent()
        }
    }

    /**
     * Handles a row tap, and the first matching branch wins. An incomplete item under a chat or
     * call action therefore only sets the search focus key, even in multi-select mode.
     */
    fun onItemClick() {
        if (model.isIncomplete && isChatOrCallAction()) {
            searchFocuser.focusKey = model.fullName
        } else if (isMultiSelectActive()) {
            toggleSelection()
        } else if (callModeStatusListener.isMessagingAvailable() && model.type == RosterSearchItem.RosterItemType.CONTACT) {
            // Nothing to do for contacts in call mode
        }
        else {
            // With messaging available, any non-contact item runs the default action directly.
            // Without it, the tap hides or opens the secondary options or falls through to the
            // default action.
            if (callModeStatusListener.isMessagingAvailable()) {
                    performDefaultAction()
            } else {
                // Options count as shown for this row only when both id and isFavorite match the
                // stored model. Example: with (a, true) stored, a tap on row a whose isFavorite is
                // true hides them, while a tap on row b opens them for b instead.
                val shouldToggleOptions = secondaryOptions.getValue() == SecondaryOptionsModel(model.id, model.isFavorite)
                if (shouldToggleOptions) {
                    // Hide the secondary options if they are already shown for this item
                    hideSecondaryOptions()
                }
                else if (isCoverageSelect() || isChatOrCallAction()) {
                    analytics.logEvent("SecondaryOptionsOpened")
                    if (model.type == RosterSearchItem.RosterItemType.GROUP) {
                        analytics.logEvent("GroupIconTapped")
                    }
                    // Storing this row's model moves the options away from any other row, because
                    // each bound row compares the shared state with its own id and favorite flag.
                    secondaryOptions.setValue(SecondaryOptionsModel(model.id, model.isFavorite))
                } else {
                    performDefaultAction()
                }
            }
        }
    }

    /**
     * True only for a non-null, non-empty conversation id.
     */
    fun hasConversationId(): Boolean {
        model.conversationId?.let {
            if(it.isNotEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * Toggles the item in the multi-select repository. A favorite group-type item that is not yet
     * multi-selected only sets the search focus key to its full name. Items with multi-select
     * disabled are left unchanged.
     */
    fun toggleSelection() {
        if (isGroupType(model) && model.isFavorite && !model.isMultiselected) {
            searchFocuser.focusKey = model.fullName
            return
        }
        if (model.isMultiselectDisabled) {
        } else {
            // The item's available members are passed along with its id.
            directoryMultiSelectRepository.toggle(model.id, model.availableMembers)
        }
    }

    /**
     * Clears the shared options state; startCall reads the empty jid as options closed.
     */
    fun hideSecondaryOptions() {
        secondaryOptions.setValue(SecondaryOptionsModel("", false))
    }

    /**
     * GROUP, DEPARTMENT_GROUP and UNIT count as group types; bind uses this for the row's group
     * mode, and toggleSelection uses it for the favorite-group rule.
     */
    fun isGroupType(model: DirectoryModel.StaffViewModel): Boolean {
        return model.type == RosterSearchItem.RosterItemType.GROUP
                || model.type == RosterSearchItem.RosterItemType.DEPARTMENT_GROUP || model.type ==  RosterSearchItem.RosterItemType.UNIT
    }

    fun isMultiSelectActive(): Boolean {
        // Multi-select counts as active only when the repository matches this item's entry type.
        return directoryMultiSelectRepository.matchesType(model.entryType)
    }

    /**
     * False whenever selection is null.
     */
    fun isAction(action: UserActions): Boolean {
        return selection?.let {
            it.action == action
        } ?: false
    }

    fun isChatOrCallAction(): Boolean {
        return isAction(UserActions.ACTION_START_ONE_ON_ONE_CHAT) || isAction(UserActions.ACTION_START_CALL)
    }

    fun isCoverageSelect(): Boolean {
        return isAction(UserActions.ACTION_COVERAGE_SELECT)
    }


    /**
     * Runs the item's primary action; branches are checked in order and only the first true one
     * runs. Group types therefore always set the focused group and open through onContactSelected
     * before any selection action is considered, with scope UNIT for units and GROUP for the other
     * two.
     */
    fun performDefaultAction() {
        when {
            model.type == RosterSearchItem.RosterItemType.GROUP -> {
                directoryMultiSelectRepository.setFocusedGroup(model.id)
                rosterSearcher.onContactSelected("", model.id, RosterScope.GROUP, model.fullName, model)
            }
            model.type == RosterSearchItem.RosterItemType.DEPARTMENT_GROUP -> {
                directoryMultiSelectRepository.setFocusedGroup(model.id)
                rosterSearcher.onContactSelected("", model.id, RosterScope.GROUP, model.fullName, model)
            }
            model.type == RosterSearchItem.RosterItemType.UNIT -> {
                directoryMultiSelectRepository.setFocusedGroup(model.id)
                rosterSearcher.onContactSelected("", model.id, RosterScope.UNIT, model.fullName, model)
            }
            // Contacts under a one-on-one chat action go back through onItemClick, which does not
            // lead back here. With messaging available onItemClick ignores contacts, and without
            // it a chat action hides or opens the secondary options.
            isAction(UserActions.ACTION_START_ONE_ON_ONE_CHAT) && model.type == RosterSearchItem.RosterItemType.CONTACT -> onItemClick()
            isMultiSelectActive() -> toggleSelection()
            isCoverageSelect() -> requestCoverage(false, false)
            // A single directory action with an app link is opened directly after its targetJid is
            // set to this item's id; the link object is changed in place.
            model.directoryActions.size == 1 && model.directoryActions[0].appLink != null -> {
                val appLink = model.directoryActions[0].appLink!!
                appLink.targetJid = model.id
                handler.openAppLink(appLink)
            }
            // An item with a conversation id is added to that conversation here, before any later
            // branch is checked.
            hasConversationId() -> handler.addToConversation(model.conversationId!!, model.id)
            isAction(UserActions.ACTION_START_ONE_ON_ONE_CHAT) -> handler.startConversation(model, dataType, selection, null)
            isAction(UserActions.ACTION_ADD_REMOVE_FAVORITE) -> {
                // The current favorite flag picks the action type, and model.enabled still gates
                // it inside handleAction.
                val actionType = if (model.isFavorite) DirectoryActionsFactory.DirectoryActionType.FavoriteSelected
                else DirectoryActionsFactory.DirectoryActionType.FavoriteUnSelected
                handleAction(actionType, model.enabled)
            }
            isAction(UserActions.ACTION_CALL_TRANSFER) && !hasConversationId() -> handler.transferCall(model.displayName, model.id)
            isAction(UserActions.ACTION_START_CALL) || isAction(UserActions.ACTION_ADD_CALL) || isAction(UserActions.ACTION_CALL_TRANSFER) -> {
                //If this is true, we need call with Dialer
                if (model.isDialerActive) {
                    // Dialer-active items go through DialerCallAction and all others through
                    // CallAction, both gated by model.enabled.
                    handleAction(DirectoryActionsFactory.DirectoryActionType.DialerCallAction, model.enabled)
                } else {
                    handleAction(DirectoryActionsFactory.DirectoryActionType.CallAction, model.enabled)
                }
            }
            // A selection without directory actions sets call forwarding to this item. The stored
            // settings are copied with type ENTITY, the extension as target and the display name,
            // then saved before the default navigation event is posted.
            model.directoryActions.isEmpty() && isAction(UserActions.ACTION_SELECT) -> {
                if (!hasConversationId()) {
                    //Set Call Forwarding settings
                    val displayName = model.displayName
                    val jid = model.id
                    // Smack's parseName returns the part of the jid before '@'; for example,
                    // "1234@host" gives "1234".
                    val extension = org.jivesoftware.smack.util.StringUtils.parseName(jid)
                    val instance = (handler.configurationRepository.getCallForwardingSettings().get() as CallForwardingSetting)
                    val setting: CallForwardingSetting = instance
                        .copy(type = CallForwardingType.ENTITY, target = extension, displayName = displayName)

                    handler.configurationRepository.putCallForwardingSettings(setting)
                    handler.navigationService.postDefaultEvent()
                }
            }
        }
    }


    /**
     * Shows [item] on the row behind [view]: the row's action bar expands while the secondary
     * options are open for this item, and groups show their caret.
     */
    override fun bind(item: DirectoryModel.StaffViewModel, dataType: DirectoryDataTypes?, selection: UserActionArguments?, view: ViewCallbacks) {
        model = item
        this.dataType = dataType
        this.selection = selection
        pendingAction = view
        view.setGroupMode(isGroupType(item))
        view.setEnabled(item.enabled)
        // The previous item's subscription is disposed before resubscribing, so a recycled row
        // never shows the old item's option state.
        optionsSubscription.dispose()
        // distinctUntilChanged passes only changes of the selected flag to the view, on the main
        // thread; errors are logged, not rethrown.
        optionsSubscription = secondaryOptions.state
                .map { it == SecondaryOptionsModel(item.id, item.isFavorite) }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.setSelected(it) }, { log.error("DirectoryPresenter", "Error observing the secondary options", it) })
    }

    /**
     * Stops option updates and drops the view reference; a later bind sets both again.
     */
    override fun dispose() {
        optionsSubscription.dispose()
        pendingAction = null
    }

    /**
     * These three lifecycle callbacks only forward to the click handlers: pause toggles the
     * selection, create runs the tap logic and destroy runs the default action.
     */
    override fun onPause() = toggleSelection()

    override fun onCreate() = onItemClick()

    override fun onDestroy() = performDefaultAction()

    /** A long press offers the urgent call of the row's contact. */
    override fun refreshActions(): Boolean {
        // The urgent call is passed as the callback of confirmAction(false); without a bound view
        // nothing is shown, and true is returned either way.
        pendingAction?.confirmAction(false) { handleAction(DirectoryActionsFactory.DirectoryActionType.UrgentCallAction, model.enabled) }
        return true
    }
}
