/*
 * Presents a directory screen: it turns the view's search text into directory queries, binds the
 * resulting contacts, headers and search hints to the view, and decides which action buttons to
 * show and what a tap or chosen action does. loadDirectory is the entry point and must run first:
 * it stores parentId and selectedContact, picks a group selection manager from the context model,
 * clears earlier subscriptions and then subscribes to search results, the parent conversation,
 * selection changes and the multi-select flag. Later callbacks read the state it leaves behind,
 * such as parentId, cacheExpired and the searchText and scrollPosition written by markSelected.
 * Results are observed on the main thread before they reach the view, and onClear disposes the
 * subscriptions and clears the active selection.
 */
package app.directory.ui

import app.callforwarding.CallForwardingType
import app.callforwarding.CallForwardingSetting
import app.connectivity.ConnectionStateSource
import app.connectivity.VoiceStatusService
import app.conversation.ConversationRepository
import app.directory2.DirectoryActions
import app.directory2.DirectoryModelConverter
import app.directory2.DirectoryRosterSearch
import app.directory2.FavoriteService
import app.directory2.UserActionArguments
import app.directory2.action.DirectoryAction
import app.directory.ui.DirectoryActionFactory.DirectoryActionType
import app.directory3.DirectoryActionHandler
import app.directory3.ShowConfirmation
import app.log.Logger2
import app.presenter.PerformanceMonitor
import app.presenter.TraceEvent
import app.settings.SettingsStore
import app.chat.info.ChatNavigator
import app.chat.info.RecyclerViewViewModel
import app.groups.selection.DepartmentGroupSelectionManager
import app.groups.selection.GroupSelection
import app.groups.selection.UnitGroupSelectionManager
import app.directory.DirectorySearchHints
import app.util.orElseGet
import app.util.EngageXmppStringUtils
import com.syvario.uc.R
import com.syvario.uc.directory.DirectoryDataTypes
import com.syvario.uc.directory.UserActionContext
import com.syvario.uc.directory.UserActions
import com.syvario.uc.directory.UserActions.ACTION_ADD_CALL
import com.syvario.uc.directory.UserActions.ACTION_ADD_REMOVE_FAVORITE
import com.syvario.uc.directory.UserActions.ACTION_CALL_TRANSFER
import com.syvario.uc.directory.UserActions.ACTION_SELECT
import com.syvario.uc.directory.UserActions.ACTION_START_CALL
import com.syvario.uc.directory.UserActions.ACTION_START_ONE_ON_ONE_CHAT
import com.syvario.uc.service.search.RosterSearchItem
import com.syvario.uc.ui.DirectoryModel.PatientViewModel
import com.syvario.uc.ui.DirectoryModel.StaffViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Implements SearchCallbacks, so the view drives it through loadDirectory, showUserActions,
 * onActionSelected, onItemClicked, onActionCompleted, onEnabledChanged and onClear.
 */
class DirectoryFragmentPresenter constructor(
    private val view: DirectoryPagerView,
    private val log: Logger2,
    private val convertDataModelToRosterSearchItem: DirectoryModelConverter,
    private val directoryActionsFactory: DirectoryActionFactory,
    private val selectionManagerUnit: UnitGroupSelectionManager,
    private val selectionManagerGroup: DepartmentGroupSelectionManager,
    private val handler: DirectoryActions,
    private val conversationRepository: ConversationRepository,
    private val configurationRepository: SettingsStore,
    private val directoryService: DirectoryRosterSearch,
    private val favoriteService: FavoriteService,
    internal val searchResources: DirectorySearchHints,
    private val directoryActionHandler: DirectoryActionHandler,
    private val navigationService: ChatNavigator,
    private val voiceStatusService: VoiceStatusService,
    private val connectionStatusService: ConnectionStateSource,
    private val performanceMonitor: PerformanceMonitor,
    private val multiSelectRepository: SelectionState
) : SearchCallbacks {
    /**
     * Either the unit manager, the group manager or null. loadDirectory clears the previous
     * manager's selection before replacing it, so a selection does not carry over between levels.
     * A selection-change subscription is made only when this is non-null.
     */
    private var activeSelectionManager: GroupSelection? = null
    /**
     * Built lazily inside the search switchMap while holding a lock on the presenter. Once it is
     * non-null, later text emissions reuse the same observable instead of building a new query.
     */
    internal var searchStream: Observable<DirectorySearchModel>? = null
    /**
     * Jid of the last context model passed to markSelected. onEnabledChanged uses it as the
     * multi-select group key.
     */
    private var searchText: String = ""
    /**
     * Holds the member count of that context model, not a scroll offset. onEnabledChanged treats
     * any value above zero as a group that has members to select.
     */
    private var scrollPosition: Int = 0
    /**
     * Last parentId passed to loadDirectory. showUserActions hands it to buildActions, where a
     * non-empty value leads to the add-members action.
     */
    private var parentId: String? = null
    /**
     * Pending contact from loadDirectory. When it is set, a select tap fills in its destination
     * instead of saving the user's own forwarding. The setCallForwarding branch of
     * onActionSelected asserts it with !!.
     */
    private var selectedContact: ShowConfirmation? = null
    /**
     * Copied from the parent conversation's isExpired flag. While it is true, buildActions offers
     * no add-members action.
     */
    private var cacheExpired: Boolean = false

    /**
     * One emission of the search pipeline: an optional status line, an optional context model for
     * the header, and the contact rows. Thanks to the defaults, a status-only result such as the
     * one-character prompt shows an empty list.
     */
    data class DirectorySearchModel(
        val status: String? = null,
        val context: RecyclerViewViewModel? = null,
        val contacts: List<RecyclerViewViewModel> = emptyList()
    )

    /**
     * Owns every subscription made by loadDirectory and onActionSelected. clear() disposes them
     * but leaves the container usable, so later calls can add new subscriptions.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Resets the multi-select group, disposes all subscriptions and clears the active manager's
     * selection. The manager reference itself is kept.
     */
    override fun onClear() {
       multiSelectRepository.setSelectedGroup("")
       disposables.clear()
       activeSelectionManager?.clear()
   }

    /**
     * Rebuilds the screen for one directory level. The header and selection manager are settled
     * before any subscription starts, because the selection subscription below reads
     * activeSelectionManager. disposables.clear() runs before the new subscriptions, so a repeat
     * call does not leave two pipelines writing to the view.
     */
    override fun loadDirectory(
        directoryDataTypes: DirectoryDataTypes,
        userActionAsArguments: UserActionArguments,
        parentId: String,
        contact: ShowConfirmation?
    ) {
        this.parentId = parentId
        selectedContact = contact

        // In the favorite flow the action bar survives a reload. Every other flow starts with
        // actions hidden until showUserActions decides.
        if (userActionAsArguments.action != ACTION_ADD_REMOVE_FAVORITE) {
            view.hideActions()
        }
        view.resetHeader()
        // The ordinal of the context model's type picks the header and the selection manager.
        // Unlisted ordinals, or a missing context model, leave the current manager unchanged.
        userActionAsArguments.directoryModel?.let { contextModel ->
            when (contextModel.type.ordinal) {
                // Binds the unit header and makes the unit selection manager active.
                3 -> {
                    view.showHeader()
                    view.bindUnitHeader(
                        contextModel as StaffViewModel,
                        buildAvatarTextSizes()
                    )
                    activeSelectionManager?.clear()
                    activeSelectionManager = selectionManagerUnit
                }
                // Binds the group header and members title and makes the group selection manager
                // active.
                2, 8 -> {
                    view.showHeader()
                    view.showGroupHeader()
                    view.showGroupMembersTitle()
                    view.bindGroupHeader(
                        contextModel as StaffViewModel,
                        buildAvatarTextSizes()
                    )
                    activeSelectionManager?.clear()
                    activeSelectionManager = selectionManagerGroup
                }
                // No selection manager for this type, so no selection subscription is made below.
                4 -> {
                    activeSelectionManager?.clear()
                    activeSelectionManager = null
                }
                else -> {
                }
            }
        }

        // Disposes subscriptions from any earlier call before the new ones are added.
        disposables.clear()
        // Emits only after SEARCH_TYPING_DEBOUNCE ms without a change. For example, typing "abc"
        // quickly produces a single emission of "abc".
        val textWatcherStream: Observable<CharSequence> =
            view.searchTextChanges().subscribeOn(Schedulers.io())
                .debounce(SEARCH_TYPING_DEBOUNCE, TimeUnit.MILLISECONDS, Schedulers.io())
        // The trimmed text drives the search, and a null sequence becomes empty. switchMap drops
        // the previous inner stream on each new text, so results for older text are not delivered.
        val resultStream =
            textWatcherStream.map { chars -> chars?.trim() ?: "" }
                .doOnSubscribe {
                    view.onSearchStarted()
                }.switchMap { chars ->
                    if (chars.length == 1) {
                        // A single character yields only a status message and no contacts. An
                        // empty string falls through to the listing below with a null query.
                        Observable.just(
                            DirectorySearchModel(
                                status = searchResources.resources.getString(R.string.search_search_status_2)
                            )
                        )
                    } else {
                        // A care-team listing with a pending contact switches to staff data once
                        // any text is entered.
                        val type = if (ensureContactsType(directoryDataTypes, chars, contact)) {
                            DirectoryDataTypes.STAFF_DATA
                        } else {
                            directoryDataTypes
                        }
                        // The lock keeps two emissions from both seeing null and building two
                        // streams.
                        synchronized(this) {
                            if (null == searchStream) {
                                // Only text of two or more characters becomes a query, otherwise
                                // it is null. bypassCache below is true exactly when a query
                                // exists.
                                val query = if (chars.length > 1) chars.toString() else null
                                val bgid = userActionAsArguments.rosterItem?.id
                                // Starts a trace before the request: REQUEST_PATIENTS for an empty
                                // patient-context listing that is not care-team data, SEARCH for
                                // any non-blank query, and none otherwise.
                                if ((query.isNullOrBlank() && userActionAsArguments.context == UserActionContext.PATIENT) &&
                                    type != DirectoryDataTypes.PATIENT_CARE_TEAM_DATA
                                ) {
                                    performanceMonitor.start(TraceEvent.REQUEST_PATIENTS)
                                } else if (query.isNullOrBlank().not()) {
                                    performanceMonitor.start(TraceEvent.SEARCH)
                                }

                                // PendingResetConsumer sees each raw result and SearchResultMapper
                                // turns it into a DirectorySearchModel. Both receive the
                                // presenter.
                                searchStream = directoryService.search(
                                    userActionAsArguments,
                                    type,
                                    parentId,
                                    query,
                                    bypassCache = query != null,
                                    searchFrom = contact,
                                    bgid = bgid
                                ).doOnNext(PendingResetConsumer(this))
                                    .map(SearchResultMapper(this))
                            }
                            // Non-null here, because either it was already set or the block above
                            // just assigned it.
                            searchStream!!
                        }.onErrorReturn(SearchFailureMapper(this))
                    }
                }.doOnError(DirectoryErrorHandler(2, this))
                .onErrorReturn {
                    // An outer error is first logged by handler kind 2, then replaced by a failure
                    // status. The subscriber therefore receives a normal model, and the stream
                    // completes instead of signalling an error.
                    DirectorySearchModel(
                        searchResources.resources.getString(R.string.search_status_search_failed)
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Tells the view the result subscription is in place.
                    view.onSearchSubscribed()
                }

        // On the main thread, each model updates the hint, then the contact rows, then the status.
        // The hint and header handling depend on the ordinal of the directory type.
        disposables.add(
            resultStream.subscribe({ viewModel ->
                val context = viewModel.context
                val contextMessage =
                    when (directoryDataTypes.ordinal) {
                        // For a staff context this rebinds the group header, records the model
                        // through markSelected, refreshes the actions and uses the full name in
                        // the hint. Without a staff context the hint gets an empty name.
                        2 -> {
                            val staffModel = context as? StaffViewModel
                            searchResources.searchHint(
                                staffModel?.let {
                                    view.bindGroupHeader(
                                        it,
                                        buildAvatarTextSizes()
                                    )
                                    markSelected(it)
                                    showUserActions(
                                        directoryDataTypes,
                                        userActionAsArguments
                                    )
                                    it.fullName
                                } ?: ""
                            )
                        }
                        // Same as the branch above but with the unit header, and the actions are
                        // not refreshed.
                        3 -> {
                            val staffModel = context as? StaffViewModel
                            searchResources.searchHint(
                                staffModel?.let {
                                    view.bindUnitHeader(
                                        it,
                                        buildAvatarTextSizes()
                                    )
                                    markSelected(it)
                                    it.fullName
                                } ?: ""
                            )
                        }
                        // Only when there is no pending contact does this use the care-team hint.
                        4 -> {
                            if (selectedContact == null) {
                                searchResources.careTeamSearchHint()
                            } else {
                                searchResources.searchHint("")
                            }
                        }
                        else -> {
                            searchResources.searchHint("")
                        }
                    }
                view.setSearchHint(contextMessage)
                view.showContacts(viewModel.contacts)
                view.showStatus(viewModel.status)
            }, DirectoryErrorHandler(3, this))
        )
        // A parent conversation is observed only when parentId is non-empty. Otherwise
        // cacheExpired keeps its previous value.
        if (parentId.isNotEmpty()) {
            disposables.add(
                conversationRepository.observeConversation(parentId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { conversation ->
                            cacheExpired = conversation.isExpired();
                            // Selection stays enabled except for care-team data whose conversation
                            // has an alert.
                            view.setSelectionEnabled(
                                directoryDataTypes != DirectoryDataTypes.PATIENT_CARE_TEAM_DATA
                                    ||
                                    conversation.hasAlert().not()
                            )
                        },
                        DirectoryErrorHandler(0, this)
                    )
            )
        }
        // Each selection change is turned into a conversation step on the io scheduler. With a
        // parent conversation, the ids are added as members. Otherwise, a roster item with an id
        // starts a conversation with it. With neither, a new conversation starts from the ids
        // alone.
        activeSelectionManager?.let { manager ->
            disposables.add(
                manager.selectionChanges().subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({ members ->
                        val selectedContacts = members.selectedIds
                        val selectedContactIds = selectedContacts.map { it.id }.toTypedArray()
                        if (!parentId.isNullOrEmpty()) {
                            handler.addMembers(parentId, *selectedContactIds)
                        } else {
                            val contactId = userActionAsArguments.rosterItem?.id
                            if (!contactId.isNullOrEmpty()) {
                                handler.startConversation(
                                    userActionAsArguments.rosterItem,
                                    listOf(*selectedContactIds),
                                    directoryDataTypes
                                )
                            } else {
                                handler.startNewConversation(
                                    directoryDataTypes,
                                    *selectedContactIds
                                )
                            }
                        }
                    }, DirectoryErrorHandler(1, this))
            )
        }

        // Mirrors the repository's multi-select flag into the view and only logs errors.
        disposables.add(
            multiSelectRepository.multiSelectEnabledChanges().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.setMultiSelectEnabled(it)
                }, {
                    log.warn("DirectoryFragmentPresenter", "Error enabling multi select")
                })
        )
    }

    /**
     * Turning multi-select on selects the marked group only if it has members. For example, 5
     * members sets the group key and toggles it with 5, while 0 members switches the view's
     * multi-select mode off. Turning it off clears the group key and toggles the same key and
     * count again.
     */
    override fun onEnabledChanged(isEnabled: Boolean) {
        if (isEnabled) {
            if (scrollPosition > 0) {
                multiSelectRepository.setSelectedGroup(searchText)
                multiSelectRepository.toggleSelection(searchText, scrollPosition)
            } else {
                view.setMultiSelectMode(false)
            }
        } else {
            multiSelectRepository.setSelectedGroup("")
            multiSelectRepository.toggleSelection(searchText, scrollPosition)
        }
    }

    /**
     * Changes the action bar only for the three expanded types and leaves it as is for all others.
     * The checks below run in order, and the first match returns.
     */
    override fun showUserActions(
        directoryDataTypes: DirectoryDataTypes,
        userActionAsArguments: UserActionArguments
    ) {
        val typesForActions =
            setOf(
                DirectoryDataTypes.GROUP_EXPANDED_DATA,
                DirectoryDataTypes.UNITS_EXPANDED_DATA,
                DirectoryDataTypes.PATIENT_CARE_TEAM_DATA
            )
        if (typesForActions.contains(directoryDataTypes)) {
            // Favorite flow on a group: buildActions with a null parentId yields only the add or
            // remove favorite action.
            if ((userActionAsArguments.action ==
                    ACTION_ADD_REMOVE_FAVORITE) &&
                directoryDataTypes == DirectoryDataTypes.GROUP_EXPANDED_DATA
            ) {
                view.showActions(buildActions(userActionAsArguments, directoryDataTypes, null))
                return
            }
            // Unit listings show no actions in patient context or in the call-transfer and
            // add-call flows.
            if ((
                    userActionAsArguments.context == UserActionContext.PATIENT ||
                        userActionAsArguments.action == ACTION_CALL_TRANSFER ||
                        userActionAsArguments.action == ACTION_ADD_CALL
                    ) && directoryDataTypes == DirectoryDataTypes.UNITS_EXPANDED_DATA
            ) {
                view.hideActions()
                return
            }
            // Care team in patient context shows the actions carried by the patient model. Without
            // a model it falls through to buildActions.
            if (userActionAsArguments.context == UserActionContext.PATIENT &&
                directoryDataTypes == DirectoryDataTypes.PATIENT_CARE_TEAM_DATA
            ) {
                userActionAsArguments.directoryModel?.let { viewModel ->
                    view.showActions((viewModel as PatientViewModel).directoryActions)
                    return
                }
            }
            // An empty list hides the bar instead of showing it with no buttons.
            val actions = buildActions(userActionAsArguments, directoryDataTypes, parentId)
            if (actions.isNotEmpty()) {
                view.showActions(actions)
            } else {
                view.hideActions()
            }
        }
    }

    /**
     * Dispatches the chosen action by its ordinal and does nothing without a directory model.
     * Except for favorite toggles, the action buttons are then disabled for ten seconds: startWith
     * emits false at once and the timer emits true ten seconds later, both delivered on the main
     * thread.
     */
    override fun onActionSelected(
        action: DirectoryActionType,
        userActionAsArguments: UserActionArguments
    ) {
        val viewModel = userActionAsArguments.directoryModel
        if (viewModel != null) {
            when (action.ordinal) {
                1 -> {
                    handler.startCareTeamChat(viewModel)
                }
                2 -> {
                    // A room call applies only in the start-call flow and only when the patient
                    // model has a pillowNumber.
                    if (userActionAsArguments.action == ACTION_START_CALL) {
                        (viewModel as PatientViewModel).pillowNumber?.let { pillowNumber ->
                            handler.callRoom(pillowNumber)
                        }
                    }
                }
                // Hands the converted staff model to the active manager. The selection
                // subscription from loadDirectory then acts on the change, and with no manager
                // nothing happens.
                0, 10 -> {
                    activeSelectionManager?.let {
                        it.select(convertDataModelToRosterSearchItem.toRosterSearchItem(viewModel as StaffViewModel), null)
                    }
                }
                8, 9 -> {
                    // The favorite is keyed by the jid derived from the model id, and that result
                    // is asserted non-null.
                    val favoriteId = EngageXmppStringUtils.getJidFromName(viewModel.id)!!
                    if (action == DirectoryActionType.FavoriteSelected) {
                        favoriteService.addFavorite(favoriteId, viewModel.type)
                    } else {
                        favoriteService.removeFavorite(favoriteId, viewModel.type)
                    }
                    // Flips the model's flag locally after the call and replaces the bar with the
                    // opposite favorite action, so after an add the bar offers remove.
                    with(userActionAsArguments.directoryModel as StaffViewModel) {
                        isFavorite = !isFavorite
                        view.showActions(listOf(favoriteAction(this)))
                    }
                }
                11 -> {
                    handler.callGroup(viewModel as StaffViewModel)
                }
                12 -> {
                    handler.urgentCallGroup(viewModel as StaffViewModel)
                }
                13 -> {
                    handler.startGroupMessage(viewModel as StaffViewModel)
                }
                14 -> {
                    handler.callConstituents(viewModel as StaffViewModel)
                }
                15 -> {
                    // Uses the contact stored by loadDirectory and asserts it is present.
                    directoryActionHandler.setCallForwarding(selectedContact!!)
                }
                16 -> {
                    handler.showMembers(viewModel.fullName, viewModel.id)
                }
                else -> {
                }
            }
            // Favorite toggles return here, so the bar is not disabled and can be toggled again at
            // once.
            if (setOf(
                    DirectoryActionType.FavoriteSelected,
                    DirectoryActionType.FavoriteUnSelected
                ).contains(action)
            ) {
                return
            }
            disposables.add(
                Observable.timer(10, TimeUnit.SECONDS, Schedulers.io()).map { true }
                    .startWith(Observable.just(false)).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        { enabled ->
                            view.setActionsEnabled(enabled)
                        }, { throwable ->
                            log.error("DirectoryFragmentPresenter", "Error", throwable)
                        }
                    )
            )
        }
    }

    /**
     * With multi-select on, a staff item in the chat or call flow toggles its selection. In the
     * select flow a tap toggles the selection under multi-select or otherwise sets a forwarding
     * destination. Anything else toggles the favorite for a staff group in the favorite flow, or
     * hides the actions on a long press.
     */
    override fun onItemClicked(isLongClicked: Boolean, userActionAsArguments: UserActionArguments) {
        val viewModel = userActionAsArguments.directoryModel
        val actionTriggered = userActionAsArguments.action in
            setOf(ACTION_START_ONE_ON_ONE_CHAT, ACTION_START_CALL)
        when {
            actionTriggered && multiSelectRepository.isEnabled() && viewModel is StaffViewModel ->
                multiSelectRepository.toggleSelection(viewModel.id, viewModel.memberCount)
            userActionAsArguments.action == ACTION_SELECT -> {
                // The destination is the name part of the model id as parsed by Smack's
                // StringUtils, and a null result becomes empty. An empty destination makes the tap
                // do nothing.
                var destinationId = org.jivesoftware.smack.util.StringUtils.parseName(viewModel?.id) ?: ""
                if (multiSelectRepository.isEnabled() && viewModel is StaffViewModel) {
                    multiSelectRepository.toggleSelection(viewModel.id, viewModel.memberCount)
                } else {
                    if (destinationId.isNotEmpty()) {
                        val selectedContact = selectedContact

                        // With a pending contact the tap sets where that contact is forwarded.
                        // Without one it saves call forwarding to this entity, keeping the other fields
                        // of the current setting, then closes the screen.
                        if (selectedContact != null) {
                            selectedContact.destinationId = destinationId
                            handler.forwardTo(selectedContact)
                        } else {
                            val name = viewModel?.fullName
                            val currentSetting =
                                configurationRepository.callForwardingSetting().get() as CallForwardingSetting
                            val newSetting = currentSetting.copy(
                                type = CallForwardingType.ENTITY,
                                target = destinationId,
                                displayName = name
                            )
                            configurationRepository.saveCallForwardingSetting(newSetting)
                            navigationService.close()
                        }
                    }
                }
            }
            else -> {
                val isGroupFavorite = userActionAsArguments.action == ACTION_ADD_REMOVE_FAVORITE &&
                    userActionAsArguments.context == UserActionContext.STAFF &&
                    userActionAsArguments.directoryModel?.type == RosterSearchItem.RosterItemType.GROUP
                if (isGroupFavorite) {
                    // Takes the same path as pressing the favorite button, with the action type
                    // chosen from the current favorite flag.
                    onActionSelected(favoriteAction(viewModel as StaffViewModel).actionType, userActionAsArguments)
                } else if (isLongClicked) {
                    view.hideActions()
                }
            }
        }
    }

    /**
     * Favorite actions leave the bar untouched. Success hides it. Failure re-enables the buttons
     * only while connected, replacing the disabled state set in onActionSelected.
     */
    override fun onActionCompleted(result: Boolean, action: UserActions) {
        if (action == ACTION_ADD_REMOVE_FAVORITE) {
            return
        }
        if (result) {
            view.hideActions()
        } else {
            view.setActionsEnabled(connectionStatusService.isConnected)
        }
    }

    /**
     * True only for care-team data with a pending contact and non-empty text. For example, "ab"
     * with a contact makes the search use staff data.
     */
    private fun ensureContactsType(
        directoryDataTypes: DirectoryDataTypes,
        text: CharSequence,
        contact: ShowConfirmation?
    ): Boolean = directoryDataTypes == DirectoryDataTypes.PATIENT_CARE_TEAM_DATA && contact != null && text.isNotEmpty()

    /**
     * Error consumer whose kind selects the log call: kind 0 logs at debug, kinds 1 to 3 log at
     * error, and any other kind throws. The presenter is stored as T and cast back to reach its
     * logger.
     */
    private class DirectoryErrorHandler<T> constructor(
        private val kind: Int,
        private val presenter: T
    ) : Consumer<Throwable> {

        override fun accept(e: Throwable) {
            when (kind) {
                0 -> {
                    (presenter as DirectoryFragmentPresenter).log.debug(
                        "DirectoryFragmentPresenter",
                        "Error",
                        e
                    )
                }
                1 -> (presenter as DirectoryFragmentPresenter).log.error(
                    "DirectoryFragmentPresenter",
                    "Error",
                    e
                )
                2 -> (presenter as DirectoryFragmentPresenter).log.error(
                    "DirectoryFragmentPresenter",
                    "Error",
                    e
                )
                3 -> (presenter as DirectoryFragmentPresenter).log.error(
                    "DirectoryFragmentPresenter",
                    "Error",
                    e
                )
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Builds actions from three exclusive branches: the group favorite flow with no parent, an
     * existing parent conversation, or a flow chosen by the user action. Connection and voice
     * status are read once per call, so a later status change shows only after another call.
     */
    private fun buildActions(
        userActionAsArguments: UserActionArguments,
        directoryDataTypes: DirectoryDataTypes,
        parentId: String?
    ): List<DirectoryAction> {
        val isConnected = connectionStatusService.isConnected
        val voiceStatus = voiceStatusService.voiceStatus.isAvailable
        val actions = mutableListOf<DirectoryAction>()
        val viewModel = userActionAsArguments.directoryModel
        // Null unless the model is a StaffViewModel, and the favorite branch requires it non-null.
        val isFavorite = (viewModel as? StaffViewModel)
        if (parentId == null &&
            userActionAsArguments.action == ACTION_ADD_REMOVE_FAVORITE &&
            directoryDataTypes == DirectoryDataTypes.GROUP_EXPANDED_DATA && isFavorite != null
        ) {
            actions.add(favoriteAction(isFavorite))
        } else if (!parentId.isNullOrEmpty()) {
            // With a parent conversation only add-members is offered, and only for unit or group
            // listings whose conversation has not expired.
            if (directoryDataTypes in setOf(
                    DirectoryDataTypes.UNITS_EXPANDED_DATA,
                    DirectoryDataTypes.GROUP_EXPANDED_DATA
                ) && !cacheExpired
            ) {
                actions.add(directoryActionsFactory.addAvailableMembersAction(isConnected))
            }
        } else {
            when {
                // Call transfer on a group offers only the transfer action, enabled by voice
                // availability.
                userActionAsArguments.action == ACTION_CALL_TRANSFER &&
                    directoryDataTypes == DirectoryDataTypes.GROUP_EXPANDED_DATA -> {
                    actions.add(directoryActionsFactory.transferCallAction(voiceStatus))
                }
                userActionAsArguments.action == ACTION_START_ONE_ON_ONE_CHAT -> {
                    // For one-on-one chat the type ordinal picks a message action, a group message
                    // action or the group action set.
                    when (directoryDataTypes.ordinal) {
                        0 -> {
                            actions.add(directoryActionsFactory.messageAction(isConnected))
                        }
                        1, 4 -> {
                            actions.add(directoryActionsFactory.groupMessageAction(isConnected))
                        }
                        2, 3 -> {
                            actions.addAll(groupActions(directoryDataTypes, userActionAsArguments))
                        }
                        else -> {
                        }
                    }
                }
                // Any flow other than select and favorite gets group actions for unit or group
                // listings without a conversation yet. A missing chat info or conversation id
                // counts as no conversation.
                userActionAsArguments.action !in
                    setOf(ACTION_SELECT, ACTION_ADD_REMOVE_FAVORITE) -> {
                    val hasConversation = userActionAsArguments.chatInfo?.conversationId
                        ?.let { it.isNotEmpty() }
                        .orElseGet { false }
                    if (directoryDataTypes in setOf(
                            DirectoryDataTypes.UNITS_EXPANDED_DATA,
                            DirectoryDataTypes.GROUP_EXPANDED_DATA
                        ) && !hasConversation
                    ) {
                        actions.addAll(groupActions(directoryDataTypes, userActionAsArguments))
                    }
                }
            }
        }
        return actions
    }

    /**
     * Offers remove when the model is already a favorite, and add otherwise.
     */
    private fun favoriteAction(isFavorite: StaffViewModel) =
        if (isFavorite.isFavorite) {
            directoryActionsFactory.removeFavoriteAction()
        } else {
            directoryActionsFactory.addFavoriteAction()
        }

    /**
     * For group listings, unless group calling is disabled: any join or leave action already on
     * the model comes first, then urgent call, then a call action tinted blue while the group is
     * in a call and green otherwise. A message action is then added except in the add-call flow.
     * Other listings get only a message action, and only in staff context.
     */
    private fun groupActions(
        directoryDataTypes: DirectoryDataTypes,
        userActionAsArguments: UserActionArguments
    ): List<DirectoryAction> {
        val actions = mutableListOf<DirectoryAction>()
        if (directoryDataTypes == DirectoryDataTypes.GROUP_EXPANDED_DATA) {
            if (!configurationRepository.isGroupCallingDisabled()) {
                val voiceStatus = voiceStatusService.voiceStatus.isAvailable
                val viewModel = userActionAsArguments.directoryModel
                val isFavorite = (viewModel as? StaffViewModel)
                val jLeaveGroup =
                    isFavorite?.actions?.firstOrNull {
                        it.actionType ==
                            DirectoryActionType.JoinGroupAction ||
                            it.actionType ==
                            DirectoryActionType.LeaveGroupAction
                    }
                if (jLeaveGroup != null) {
                    actions.add(jLeaveGroup)
                }
                actions.add(directoryActionsFactory.urgentCallGroupAction(voiceStatus))
                if (isFavorite?.presence?.isInCall() == true) {
                    actions.add(
                        directoryActionsFactory.callGroupAction(
                            voiceStatus,
                            R.color.blue_A400
                        )
                    )
                } else {
                    actions.add(
                        directoryActionsFactory.callGroupAction(
                            voiceStatus,
                            R.color.green_500
                        )
                    )
                }
            }
            if (userActionAsArguments.action != UserActions.ACTION_ADD_CALL) {
                actions.add(directoryActionsFactory.messageAction(connectionStatusService.isConnected))
            }
        } else {
            if (userActionAsArguments.context == UserActionContext.STAFF) {
                actions.add(directoryActionsFactory.messageAction(connectionStatusService.isConnected))
            }
        }
        return actions
    }

    /**
     * Returns two header text sizes from dimension resources, using the larger pair when large
     * text is enabled. getDimension gives pixels, which are truncated to Int.
     */
    private fun buildAvatarTextSizes(): IntArray = if (configurationRepository.isLargeTextEnabled()) {
        val dimen =
            searchResources.resources.getDimension(R.dimen.headline2_text_size).toInt()
        intArrayOf(
            dimen,
            searchResources.resources
                .getDimension(R.dimen.headline2_text_size_large).toInt()
        )
    } else {
        intArrayOf(
            searchResources.resources
                .getDimension(R.dimen.directory_name_min_size).toInt(),
            searchResources.resources.getDimension(R.dimen.headline2_text_size).toInt()
        )
    }

    /**
     * Records the context model for multi-select, with its jid as the key and its member count. It
     * also sets whether the view allows multi-select and whether the header is editable.
     */
    private fun markSelected(contextModel: StaffViewModel) {
        searchText = contextModel.jid
        scrollPosition = contextModel.memberCount
        view.setMultiSelectMode(contextModel.canMultiSelect)
        view.setHeaderEnabled(!contextModel.isReadOnly)
    }

    companion object {
        /**
         * Milliseconds without a text change before a search runs.
         */
        private const val SEARCH_TYPING_DEBOUNCE: Long = 300
    }
}
