/*
 * Adapts the names a directory presenter calls onto the members that the list's view, the
 * selection state, the group selection, the models, the actions, the settings and the action
 * factory actually have. Most entries forward one call unchanged. A few run two or three calls in
 * a fixed order: showing the action bar, showing search results, and placing group or room calls
 * followed by a navigation event. Only GroupSelection.clear changes state, by emptying a
 * GroupSelectionManager's entries and its cache; the other members hold no state of their own.
 */
package app.directory.ui

import app.chat.info.RecyclerViewViewModel
import app.connectivity.ConnectionStateSource
import app.directory.ui.DirectoryActionFactory.DirectoryActionType
import app.directory2.DirectoryActions
import app.directory2.DirectoryModelConverter
import app.directory2.UserActionArguments
import app.directory2.action.DirectoryAction
import app.directory3.DirectoryActionHandler
import app.directory3.ShowConfirmation
import app.groups.selection.GroupSelection
import app.groups.selection.GroupSelectionCache
import app.groups.selection.GroupSelectionManager
import app.settings.SettingsStore
import app.voice.call3.VoiceStatus
import com.syvario.uc.R
import com.syvario.uc.directory.DirectoryDataTypes
import com.syvario.uc.service.search.RosterSearchItem
import com.syvario.uc.ui.DirectoryModel
import com.syvario.uc.ui.DirectoryModel.StaffViewModel
import io.reactivex.rxjava3.core.Observable

// The names DirectoryFragmentPresenter calls, on the classes the directory list really has.

// The list's view (DirectoryFragment): the action bar, the context header and the search field.
// DirectoryFragment's member names don't tell what their bodies do; each name below is paired by body: hideProgress
// shows the context header, clearSearch shows its name, icon and member counts, showMessage sets the search hint,
// showEmptyState hides the action bar and setSearchEnabled shows and enables it.
internal fun DirectoryPagerView.hideActions() = showEmptyState()
/**
 * The action list is bound first, then setSearchEnabled(true) shows and enables the bar, so the
 * bar appears with the new actions already in place.
 */
internal fun DirectoryPagerView.showActions(actions: List<DirectoryAction>) {
    showDirectoryActions(actions)
    setSearchEnabled(true)
}
internal fun DirectoryPagerView.setActionsEnabled(enabled: Boolean) = setSearchEnabled(enabled)
internal fun DirectoryPagerView.resetHeader() = hideSearchContext()
internal fun DirectoryPagerView.showHeader() = hideProgress()
internal fun DirectoryPagerView.showGroupHeader() = clearSearch()
internal fun DirectoryPagerView.showGroupMembersTitle() = hidePatientFields()
internal fun DirectoryPagerView.bindUnitHeader(model: StaffViewModel, textSizes: IntArray) = showContext(model, textSizes)
internal fun DirectoryPagerView.bindGroupHeader(model: StaffViewModel, textSizes: IntArray) = showStaffContext(model, textSizes)
/**
 * setHeaderEnabled and setSelectionEnabled both go to setEditModeEnabled, so toggling either one
 * toggles the other.
 */
internal fun DirectoryPagerView.setHeaderEnabled(enabled: Boolean) = setEditModeEnabled(enabled)
internal fun DirectoryPagerView.searchTextChanges(): Observable<CharSequence> = getSearchQueryObservable()
/**
 * onSearchStarted turns the refresh indicator on, and showContacts below turns it off.
 */
internal fun DirectoryPagerView.onSearchStarted() = showRefreshing()
internal fun DirectoryPagerView.onSearchSubscribed() = setLoadingIndicator(true)
internal fun DirectoryPagerView.setSearchHint(hint: String) = showMessage(hint)
/**
 * Refreshing stops before the rows are shown, so every delivered result also ends the indicator
 * that onSearchStarted started.
 */
internal fun DirectoryPagerView.showContacts(contacts: List<RecyclerViewViewModel>) {
    stopRefreshing()
    showSearchResults(contacts)
}
internal fun DirectoryPagerView.showStatus(status: String?) = showError(status)
internal fun DirectoryPagerView.setSelectionEnabled(enabled: Boolean) = setEditModeEnabled(enabled)
internal fun DirectoryPagerView.setMultiSelectEnabled(enabled: Boolean) = setEditMode(enabled)
internal fun DirectoryPagerView.setMultiSelectMode(available: Boolean) = setEditModeVisibility(available)

// The multi-select state shared by the directory lists.
internal fun SelectionState.setSelectedGroup(jid: String) = setFocusedGroup(jid)
internal fun SelectionState.isEnabled() = enabled
internal fun SelectionState.toggleSelection(jid: String, count: Int) = toggle(jid, count)
internal fun SelectionState.multiSelectEnabledChanges(): Observable<Boolean> = enabledStream

// The unit and group member selections.
/** Drops the selected groups and their loaded members; a pending member load is cancelled. */
internal fun GroupSelection.clear() {
    // Any GroupSelection that is not a GroupSelectionManager is only disposed. A manager first
    // disposes each entry's pending member load, because clearing the map alone would leave those
    // subscriptions running.
    if (this !is GroupSelectionManager) return dispose()
    for (entry in entries.values) {
        // Entries with no load in flight hold null here, and they are skipped.
        entry.loadSubscription?.dispose()
    }
    entries.clear()
    // The cache is cleared as well as the entries, so the items that selectedIds reads are empty
    // afterwards.
    cache.entries.clear()
}
internal fun GroupSelection.select(item: RosterSearchItem, searchKey: String?) = addMember(item, searchKey)
internal fun GroupSelection.selectionChanges(): Observable<GroupSelectionCache> = observeChanges()
/**
 * The returned value is the cache's set of roster items, not a set of id strings.
 */
internal val GroupSelectionCache.selectedIds: Set<RosterSearchItem> get() = items

// The directory's entries and arguments.
internal val StaffViewModel.jid: String get() = id
internal val StaffViewModel.memberCount: Int get() = availableMembers
/**
 * This is the negation of isMultiselectDisabled, so it is true when that flag is false.
 */
internal val StaffViewModel.canMultiSelect: Boolean get() = !isMultiselectDisabled
/**
 * This is the negation of enabled: a model that is not enabled reads as read-only.
 */
internal val StaffViewModel.isReadOnly: Boolean get() = !enabled
internal val StaffViewModel.actions: List<DirectoryAction> get() = directoryActions
internal val DirectoryAction.actionType: DirectoryActionType get() = type
internal val UserActionArguments.context get() = userActionContext
internal val UserActionArguments.rosterItem: RosterSearchItem? get() = patientDetails
internal val UserActionArguments.chatInfo: DirectoryModel? get() = directoryModel
/**
 * This property reads and writes the confirmation's to field directly.
 */
internal var ShowConfirmation.destinationId: String?
    get() = to
    set(value) {
        to = value
    }
internal fun DirectoryModelConverter.toRosterSearchItem(model: StaffViewModel): RosterSearchItem = convert(model)

// Connection and voice state.
internal val ConnectionStateSource.isConnected: Boolean get() = isConnected()
internal val VoiceStatus.isAvailable: Boolean get() = isCallReady

// The directory's actions.
internal fun DirectoryActions.addMembers(conversationId: String, vararg jids: String) = addToConversation(conversationId, *jids)
/**
 * The optional roster item and the list of jids pass through to startGroupChat unchanged.
 */
internal fun DirectoryActions.startConversation(item: RosterSearchItem?, jids: List<String>, types: DirectoryDataTypes) =
    startGroupChat(item, jids, types)
/**
 * The same call as startConversation, with no roster item and the vararg jids copied into a list.
 */
internal fun DirectoryActions.startNewConversation(types: DirectoryDataTypes, vararg jids: String) =
    startGroupChat(null, jids.toList(), types)
internal fun DirectoryActions.startGroupMessage(group: StaffViewModel) = startBroadcast(group)
/**
 * The third argument false marks this as an ordinary call. After the call is placed, the
 * navigation service posts its default event.
 */
internal fun DirectoryActions.callGroup(group: StaffViewModel) {
    callOnContactClickListener.callGroup(group.id, group.displayName, false)
    navigationService.postDefaultEvent()
}
/**
 * This matches callGroup except for the urgent flag, which is true here.
 */
internal fun DirectoryActions.urgentCallGroup(group: StaffViewModel) {
    callOnContactClickListener.callGroup(group.id, group.displayName, true)
    navigationService.postDefaultEvent()
}
internal fun DirectoryActions.callConstituents(group: StaffViewModel) = startUrgentBroadcast(group)
internal fun DirectoryActions.showMembers(name: String, jid: String) = transferCall(name, jid)
/**
 * The number is dialed first, and then the default navigation event is posted, in the same order
 * as the group calls.
 */
internal fun DirectoryActions.callRoom(phoneNumber: String) {
    callOnContactClickListener.callVaNumber(phoneNumber)
    navigationService.postDefaultEvent()
}
/**
 * The patient is passed as a new RosterSearchItem. Only its id, its fullName and the PATIENT type
 * are set, and every other field keeps the value RosterSearchItem() gives it.
 */
internal fun DirectoryActions.startCareTeamChat(patient: DirectoryModel) =
    navigationService.startPatientChat(RosterSearchItem().apply {
        id = patient.id
        fullName = patient.fullName
        type = RosterSearchItem.RosterItemType.PATIENT
    }, true)
internal fun DirectoryActions.forwardTo(confirmation: ShowConfirmation) = showConfirmation(confirmation)
internal fun DirectoryActionHandler.setCallForwarding(confirmation: ShowConfirmation) = handle(confirmation)

// The settings the presenter reads.
internal fun SettingsStore.isLargeTextEnabled() = useLargeFonts()
/**
 * The setting is read as a string and parsed with String.toBoolean, which is true only for "true"
 * in any letter case. For example, "TRUE" gives true, "yes" gives false, and a missing setting
 * falls through ?: to false.
 */
internal fun SettingsStore.isGroupCallingDisabled() = getSetting("groupCallingDisabled").orNull()?.toBoolean() ?: false
internal fun SettingsStore.callForwardingSetting() = getCallForwardingSettings()
internal fun SettingsStore.saveCallForwardingSetting(setting: app.callforwarding.CallForwardingSetting) = putCallForwardingSettings(setting)

// The action buttons.
internal fun DirectoryActionFactory.messageAction(enabled: Boolean) = createGroupChatAction(enabled)
/**
 * The same factory call as messageAction, so both names produce the same group chat button.
 */
internal fun DirectoryActionFactory.groupMessageAction(enabled: Boolean) = createGroupChatAction(enabled)
internal fun DirectoryActionFactory.addFavoriteAction() = createFavoriteSelectionAction()
internal fun DirectoryActionFactory.removeFavoriteAction() = createFavoriteUnselectionAction()
internal fun DirectoryActionFactory.callGroupAction(enabled: Boolean, color: Int) = createGroupCallAction(enabled, color)
/**
 * This action is built directly rather than taken from the factory. It uses the group call id and
 * icon with an orange button, the label hidden and chat hidden.
 */
internal fun DirectoryActionFactory.urgentCallGroupAction(enabled: Boolean) =
    DirectoryAction(R.id.group_call_action, DirectoryActionType.GroupUrgentCallAction, R.drawable.ic_call_group,
        directoryResources.callActionLabel(), buttonColor = R.color.orange_500, enabled = enabled, hideLabel = true, hideChat = true)
/**
 * The transfer button uses R.id.call_action, a green button and a localized title, with chat
 * hidden.
 */
internal fun DirectoryActionFactory.transferCallAction(enabled: Boolean) =
    DirectoryAction(R.id.call_action, DirectoryActionType.TransferCallAction, R.drawable.ic_call_transfer,
        directoryResources.resources.getString(R.string.directory_title_transfer), buttonColor = R.color.green_500, enabled = enabled, hideChat = true)
/**
 * No buttonColor is passed here, so the DirectoryAction default applies. Calling is hidden for
 * this action.
 */
internal fun DirectoryActionFactory.addAvailableMembersAction(enabled: Boolean) =
    DirectoryAction(R.id.add_to_conversation_action, DirectoryActionType.AddAvailableMembersAction, R.drawable.ic_add_call_gray,
        directoryResources.resources.getString(R.string.directory_action_add_members), enabled = enabled, hideCall = true)

// A busy group is in a call.
internal fun app.alerts.Contact.Presence.isInCall() = isBusy
