/*
 * Builds the directory row view model for one roster search result in a conversation's participant
 * list. buildRosterItem takes one of three paths: the local contact's own row, a row for a USER or
 * CONTACT entry, or null for any other type. Each row carries a main click state, a secondary
 * click state and lists of action buttons. These are derived from the connection status, the
 * current selection, the loading flags and the dialer setting, and the current conversation is
 * read from LastVisibleConversationHolder. The helpers resolve the dialable number, format the
 * title and status text, and choose between the call, urgent call and collapse states.
 */
package app.chat.info2

import app.alerts.Contact
import app.alerts.Conversation.ConversationType
import app.apps.AppIconResolver
import app.chat.info.DirectoryItemViewModel
import app.chat.info.MaterialColor
import app.chat.info.RecyclerViewViewModel
import app.chat.visible.LastVisibleConversationHolder
import app.connectivity.ConnectedStatus
import app.util2.ViewUtils
import app.directory.roster.model.DirectoryTypeMapper as RosterTypeMapper
import app.directory.ui.SelectionState
import app.directory3.AddUser
import app.directory3.Call
import app.directory3.Collapse
import app.directory3.DialerCall
import app.directory3.DirectoryAction
import app.directory3.DirectoryState
import app.directory3.Leave
import app.directory3.PlacementTemplates
import app.directory3.Refresh
import app.directory3.ToggleActions
import app.directory3.UrgentCall
import app.directory3.DirectorySelection.SelectedAction
import app.di.autofactory.DirectoryActionIcon
import app.di.autofactory.DirectoryActionMapper
import app.di.autofactory.DirectoryActionViewModel
import app.phone.PhoneNumberTransformer
import app.phone.transform.model.TransformPair
import app.placements.Placement
import app.placements.PlacementDataItem
import app.placements.PlacementItemsMap
import app.presence.avatar.AvatarWithPresenceModel
import app.roster.search.AvatarUriUtils
import app.roster.search.EntryType as ItemEntryType
import app.util.orElseGet
import app.directory.roster.model.action
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.syvario.uc.R
import com.syvario.uc.service.search.RosterSearchItem
import b.f.a.e as Optional

@AutoFactory
class EndPickerModel(
    @param:Provided val avatarUriUtils: AvatarUriUtils,
    @param:Provided val resources: ChatInfoResources,
    @param:Provided val directoryActionPresets: DirectoryActionMapper,
    @param:Provided val currentConversationService: LastVisibleConversationHolder,
    @param:Provided val typeMapper: RosterTypeMapper,
    @param:Provided val multiSelectRepository: SelectionState,
    @param:Provided val transformationService: PhoneNumberTransformer,
    @param:Provided val appsIconResourceMapper: AppIconResolver,
    @param:Provided val placementItemsMap: PlacementItemsMap,
    val localContact: Contact,
    val connectionStatus: ConnectedStatus,
) {
/**
 * Callers must handle a null result, which is returned for roster types other than USER and
 * CONTACT unless the item is the local contact. isAddParticipant and isLoadingPrimary force the
 * Refresh click state, and canProcessNextCompletable decides whether a call state is built at all.
 */
fun buildRosterItem(
        endPoint: RosterSearchItem,
        currentSelection: Optional<SelectedAction>,
        isRefreshing: Boolean,
        canProcessNextCompletable: Boolean,
        isAddParticipant: Boolean,
        onCallClickedByAlias: DirectoryAction,
        currentConversationIdAsString: String,
        showActionIcon: Boolean,
        isLoadingPrimary: Boolean,
        enableDialer: Boolean,
        deviceIdOverride: String,
        transformPairsProvider: List<TransformPair>,
        isRecreatingProvider: Boolean,
        showSecondaryLoader: Boolean,
    ): RecyclerViewViewModel? {
        // Shared empty list, used wherever a row shows no action buttons.
        val hiddenActions: List<DirectoryActionViewModel> = listOf()
        // Stays Collapse unless a left participant's row is built while isRecreatingProvider is
        // true; it is then the add-user button's action.
        var primaryAction: DirectoryState = Collapse
        // Starts from the caller's flag, but every path of the participant branch overwrites it
        // from the main click state further down.
        var projectedCanCall = canProcessNextCompletable

        // True only when a selection is present and its data equals this item's id; an empty
        // Optional gives false.
        val canProcessNext = currentSelection.map { it.data == endPoint.getId() }.orElse(false)

        // The local contact's own row is checked first, whatever its roster type.
        return if (endPoint.getId() == localContact.getJID()) {
            val entryType: ItemEntryType =
                typeMapper.toEntryType(endPoint.getType())
            val id = endPoint.getId()
            // Click state for the own row: Refresh while refreshing, ToggleActions with no kind
            // while XMPP is connected, otherwise Collapse. The same state serves both click
            // targets.
            val itemRefresh: DirectoryState =
                if (isRefreshing) Refresh
                else if (connectionStatus.isXmppConnected) ToggleActions(id, null)
                else Collapse

            val pendingCurrentConversation = currentConversationService.conversation
            // With no current conversation, the id falls back to an empty string and the type to
            // null, which takes the hide branch below.
            val currentConversationId =
                pendingCurrentConversation?.idAsString ?: ""
            val currentConversationType =
                pendingCurrentConversation?.conversationType

            // Buttons show only when the list is not refreshing and XMPP is connected. A selected
            // own row gets cancel plus leave, an unselected one gets a single remove icon with no
            // action, and otherwise the row gets no buttons.
            val primaryAliasActions: List<DirectoryActionViewModel> =
                if (!isRefreshing && connectionStatus.isXmppConnected) {
                    if (canProcessNext) {
                        val actionType: DirectoryActionMapper.DirectoryActionKind
                        // Both branches build the same leave button with the same Leave state, and
                        // only the label differs. It reads clear for a one-on-one conversation,
                        // and hide for any other type or when there is no conversation.
                        val leaveAction: DirectoryActionViewModel =
                            if (currentConversationType == ConversationType.ONE_ON_ONE) {
                                actionType = DirectoryActionMapper.DirectoryActionKind.ACTION_LEAVE
                                DirectoryActionViewModel(
                                    idRes = R.id.leave_conversation_action,
                                    kind = actionType,
                                    icon = null,
                                    label = directoryActionPresets.resources.resources.getString(R.string.directory_action_clear),
                                    iconColor = MaterialColor.WHITE_1000,
                                    backgroundColor = MaterialColor.RED_A400,
                                    selectedAction = Leave(currentConversationId),
                                )
                            } else {
                                actionType = DirectoryActionMapper.DirectoryActionKind.ACTION_LEAVE
                                DirectoryActionViewModel(
                                    idRes = R.id.leave_conversation_action,
                                    kind = actionType,
                                    icon = null,
                                    label = directoryActionPresets.resources.resources.getString(R.string.directory_action_hide),
                                    iconColor = MaterialColor.WHITE_1000,
                                    backgroundColor = MaterialColor.RED_A400,
                                    selectedAction = Leave(currentConversationId),
                                )
                            }
                        // Cancel carries ToggleActions for this id tagged with the cancel kind,
                        // unlike the row's own ToggleActions, whose kind is null.
                        val cancelAction = DirectoryActionViewModel(
                            idRes = R.id.cancel_action,
                            kind = DirectoryActionMapper.DirectoryActionKind.ACTION_CANCEL,
                            icon = null,
                            label = directoryActionPresets.resources.resources.getString(R.string.directory_action_cancel),
                            iconColor = MaterialColor.WHITE_1000,
                            backgroundColor = MaterialColor.BLUE_A400,
                            selectedAction = ToggleActions(
                                id,
                                DirectoryActionMapper.DirectoryActionKind.ACTION_CANCEL,
                            ),
                        )
                        listOf(cancelAction, leaveAction)
                    } else {
                        listOf(
                            DirectoryActionViewModel(
                                idRes = R.id.remove_from_conversation_action,
                                kind = DirectoryActionMapper.DirectoryActionKind.ACTION_REMOVE,
                                icon = DirectoryActionIcon.REMOVE,
                                label = null,
                                iconColor = MaterialColor.BLUE_A400,
                                backgroundColor = null,
                                selectedAction = null,
                            ),
                        )
                    }
                } else {
                    hiddenActions
                }

            // The own row uses a fixed header string instead of the name, always enables presence
            // on its avatar and never shows templates. It also passes the selection flag through
            // as canProcessNext, whereas the participant row always sends false.
            DirectoryItemViewModel(
                id = id,
                entryType = entryType,
                avatar = avatarUriUtils.getAvatarUri(
                    id,
                    endPoint.getFullName(),
                ).let {
                    AvatarWithPresenceModel(
                        it,
                        endPoint.getPresence(),
                        endPoint.isJoined,
                        enablePresence = true,
                    )
                },
                header = resources.resources.getString(R.string.chat_info_participant_name_me),
                text = formatTitle(endPoint),
                status = buildStatusText(endPoint, onCallClickedByAlias),
                pcoActionText = null,
                clickAction = itemRefresh,
                secondaryClickAction = itemRefresh,
                selectedActions = primaryAliasActions,
                secondarySelectedActions = primaryAliasActions,
                canCallParticipant = connectionStatus.isXmppConnected,
                canProcessNext = canProcessNext,
                matchesSortOrder = multiSelectRepository.matchesType(entryType),
                isPlaceDeclined = endPoint.isLeft,
                showTemplates = false,
            )
        } else if (listOf(
                RosterSearchItem.RosterItemType.USER,
                RosterSearchItem.RosterItemType.CONTACT,
            ).contains(endPoint.getType())
        ) {
            // Main click state, chosen in priority order. Adding a participant or loading gives
            // Refresh. A left participant gets AddUser when isRecreatingProvider is set, else
            // Collapse. Otherwise enableDialer gives a dialer call, and without it
            // createParticipantAction picks Call, UrgentCall or Collapse.
            val serviceSetupInfo: DirectoryState
            if (isAddParticipant || isLoadingPrimary) {
                serviceSetupInfo = Refresh
            } else {
                if (endPoint.isLeft) {
                    serviceSetupInfo =
                        if (isRecreatingProvider) {
                            AddUser(
                                currentConversationIdAsString,
                                endPoint.getId(),
                            )
                        } else Collapse
                } else {
                    if (enableDialer) {
                        // A missing number resolves to an empty string. DialerCall is still built,
                        // and the empty number later turns canCallParticipant off.
                        val phoneNumber = resolvePhoneNumber(endPoint, deviceIdOverride, transformPairsProvider)
                        serviceSetupInfo = DialerCall(phoneNumber, currentConversationIdAsString)
                    } else {
                        // Here the caller's call kind is passed, so START_PARTICIPANT_URGENT_CALL
                        // can yield UrgentCall when canProcessNextCompletable is true.
                        serviceSetupInfo = createParticipantAction(
                            endPoint.getId(),
                            endPoint.getFullName(),
                            canProcessNextCompletable,
                            currentConversationIdAsString,
                            onCallClickedByAlias,
                        )
                    }
                }
            }
            // The avatar tap always carries ToggleActions for this id with no kind, whatever the
            // main click state is.
            val onAvatarClick = ToggleActions(endPoint.getId(), null)

            // Default action buttons, also used as the secondary list: add user for a left
            // participant, none while loading, a dialer button when enableDialer is set, else a
            // call button. Here the left check comes before the loading check, while the main
            // click state above checks loading first.
            val initialMapMetadata: List<DirectoryActionViewModel> = if (endPoint.isLeft) {
                // Without isRecreatingProvider, the add-user button keeps Collapse as its action
                // but stays enabled.
                if (isRecreatingProvider) {
                    primaryAction = AddUser(
                        currentConversationIdAsString,
                        endPoint.getId(),
                    )
                }
                listOf(
                    DirectoryActionViewModel(
                        idRes = R.id.add_user_action,
                        kind = DirectoryActionMapper.DirectoryActionKind.ACTION_ADD_USER,
                        icon = DirectoryActionIcon.ADD,
                        label = null,
                        iconColor = MaterialColor.BLUE_A400,
                        backgroundColor = null,
                        selectedAction = primaryAction,
                        enabled = true,
                    ),
                )
            } else if (isLoadingPrimary) {
                hiddenActions
            } else if (enableDialer) {
                val phoneNumber = resolvePhoneNumber(endPoint, deviceIdOverride, transformPairsProvider)
                val dialerAction = DialerCall(phoneNumber, currentConversationIdAsString)
                // The dialer button is disabled when no number resolves; showActionIcon only
                // decides whether it shows the call icon.
                val dialerEnabled = phoneNumber.isNotEmpty()
                val phoneMetaActions = if (showActionIcon) {
                    listOf(
                        DirectoryActionViewModel(
                            idRes = R.id.dialer_call_action,
                            kind = DirectoryActionMapper.DirectoryActionKind.ACTION_DIALER_CALL,
                            icon = DirectoryActionIcon.CALL,
                            label = null,
                            iconColor = MaterialColor.GREEN_500,
                            backgroundColor = null,
                            selectedAction = dialerAction,
                            enabled = dialerEnabled,
                        ),
                    )
                } else {
                    listOf(
                        DirectoryActionViewModel(
                            idRes = R.id.dialer_call_action,
                            kind = DirectoryActionMapper.DirectoryActionKind.ACTION_DIALER_CALL,
                            icon = null,
                            label = null,
                            iconColor = MaterialColor.GREEN_500,
                            backgroundColor = null,
                            selectedAction = dialerAction,
                            enabled = dialerEnabled,
                        ),
                    )
                }
                phoneMetaActions
            } else {
                // A null call kind means this button holds Call or Collapse but never UrgentCall,
                // even when the row's main click state is urgent.
                val callEntryAction = createParticipantAction(
                    endPoint.getId(),
                    endPoint.getFullName(),
                    canProcessNextCompletable,
                    currentConversationIdAsString,
                    null,
                )
                // Enabled only when calls may proceed and no participant is being added.
                val callEnabled = canProcessNextCompletable && !isAddParticipant
                val callActionKind = DirectoryActionMapper.DirectoryActionKind.ACTION_CALL
                // Blue marks a busy participant, and only when the icon is shown; in every other
                // case the colour is green.
                val statusBadge = if (showActionIcon) {
                    if (endPoint.getPresence().isBusy()) MaterialColor.BLUE_A400 else MaterialColor.GREEN_500
                } else {
                    MaterialColor.GREEN_500
                }
                val icon = if (showActionIcon) {
                    DirectoryActionIcon.CALL
                } else {
                    null
                }
                listOf(
                    DirectoryActionViewModel(
                        idRes = R.id.call_action,
                        kind = callActionKind,
                        icon = icon,
                        label = null,
                        iconColor = statusBadge,
                        backgroundColor = null,
                        selectedAction = callEntryAction,
                        enabled = callEnabled,
                    ),
                )
            }
            // The secondary placement button is built only when showSecondaryLoader is set and a
            // SECONDARY placement item exists. Its enabled state and its PlacementTemplates flag
            // both come from isRecreatingProvider.
            val placementsList = showSecondaryLoader
            var placementsEnabled = isRecreatingProvider
            val actionSet = if (placementsList) {
                // A null or empty item list gives null here; otherwise the first item is cast to
                // PlacementDataItem.
                val dialogItem = placementItemsMap.getItems(Placement.SECONDARY)
                    ?.firstOrNull() as PlacementDataItem?
                if (dialogItem != null) {
                    // The same name feeds the icon lookup and the label. A missing or blank
                    // template icon falls back to the placements_default string.
                    var iconName: String? = dialogItem.eventTemplate.action?.icon.orElseGet { null }
                    if (iconName == null || iconName.isBlank()) {
                        iconName = resources.resources.getString(R.string.placements_default)
                    }
                    val padlock = appsIconResourceMapper.toIconResId(iconName!!)
                    listOf(
                        DirectoryActionViewModel(
                            idRes = R.id.secondary_template_action,
                            kind = DirectoryActionMapper.DirectoryActionKind.ACTION_PLACEMENT_TEMPLATE,
                            icon = DirectoryActionIcon.CUSTOM,
                            label = iconName,
                            iconColor = null,
                            backgroundColor = MaterialColor.TEAL_400,
                            iconResId = padlock,
                            selectedAction = PlacementTemplates(placementsEnabled),
                            enabled = placementsEnabled,
                        ),
                    )
                } else {
                    // With no placement to show, the row reports templates as disabled even if
                    // isRecreatingProvider was true.
                    placementsEnabled = false
                    hiddenActions
                }
            } else {
                placementsEnabled = false
                hiddenActions
            }

            // The placement button replaces the default buttons only when this row is selected and
            // a placement button exists. The secondary list always keeps the defaults.
            val listedActions = if (canProcessNext && actionSet.isNotEmpty()) {
                actionSet
            } else {
                initialMapMetadata
            }

            // canCallParticipant follows the main click state. It is true for Call, UrgentCall and
            // any state not listed here, true for a dialer call only with a non-empty number, and
            // false for Collapse.
            if (serviceSetupInfo is Call ||
                serviceSetupInfo is UrgentCall
            ) {
                projectedCanCall = true
            } else if (serviceSetupInfo is DialerCall) {
                projectedCanCall = serviceSetupInfo.phoneNumber.isNotEmpty()
            } else if (serviceSetupInfo is AddUser) {
                // With no current conversation the add-user action cannot call; this is reached
                // only for a left participant while isRecreatingProvider is true.
                val conversationData = currentConversationService.conversation
                // AddUser allows calling only for an owner of the current conversation, and not
                // when that conversation is a coverage request.
                projectedCanCall = conversationData != null && conversationData.role.isOwner &&
                    conversationData.conversationType != ConversationType.COVERAGE_REQUEST
            } else if (serviceSetupInfo is Collapse) {
                projectedCanCall = false
            } else {
                projectedCanCall = true
            }

            // The entry type also decides matchesSortOrder through the selection state, as on the
            // own row.
            val entryType = typeMapper.toEntryType(endPoint.getType())
            // The joined marker is hidden when the caller's kind is START_PARTICIPANT_CALL, and
            // presence is hidden for a participant who left. The header joins the name and
            // post-nominal, and a null result from ViewUtils.appendWord becomes empty.
            val rosterItemViewModel = DirectoryItemViewModel(
                id = endPoint.getId(),
                entryType = entryType,
                avatar = AvatarWithPresenceModel(
                    uri = avatarUriUtils.getAvatarUri(endPoint.getId(), endPoint.getFullName()),
                    presence = endPoint.getPresence(),
                    isJoined = endPoint.isJoined && (onCallClickedByAlias !== DirectoryAction.START_PARTICIPANT_CALL),
                    enablePresence = !endPoint.isLeft,
                ),
                header = ViewUtils.appendWord(
                    endPoint.getFullName(),
                    endPoint.getPostNominal(),
                ) ?: "",
                text = formatTitle(endPoint),
                status = buildStatusText(endPoint, onCallClickedByAlias),
                pcoActionText = null,
                clickAction = serviceSetupInfo,
                secondaryClickAction = onAvatarClick,
                selectedActions = listedActions,
                secondarySelectedActions = initialMapMetadata,
                canCallParticipant = projectedCanCall,
                canProcessNext = false,
                matchesSortOrder = multiSelectRepository.matchesType(entryType),
                isPlaceDeclined = endPoint.isLeft,
                showTemplates = showSecondaryLoader,
                enableTemplates = placementsEnabled,
            )
            rosterItemViewModel
        } else {
            // Any other roster type gets no row.
            null
        }
    }

    /**
     * Returns the number unchanged, or an empty string when there is none, if it is empty or has
     * the same length as excluded. Only other numbers go through the transformer with the given
     * pairs. For example, with a 10-character excluded, a 10-character number is returned as is,
     * while an 11-character one is transformed.
     */
    fun resolvePhoneNumber(
        item: RosterSearchItem,
        excluded: String,
        transformPairs: List<TransformPair>,
    ): String {
        val phoneNumber: String? = item.phoneNumber
        return if (phoneNumber == null || phoneNumber.isEmpty() || phoneNumber.length == excluded.length) {
            phoneNumber ?: ""
        } else {
            transformationService.transformNumber(transformPairs, phoneNumber)
        }
    }

    /**
     * Wraps the title in HTML italic tags when isTitleARole is set. A null title becomes empty, so
     * a role without a title yields just the empty tag pair.
     */
    fun formatTitle(endPoint: RosterSearchItem): String =
        if (endPoint.isTitleARole) "<i>${endPoint.getTitle() ?: ""}</i>" else (
            endPoint.getTitle() ?: ""
            )

    /**
     * Builds the status line as an optional presence-based prefix followed by the item's status
     * text. In call mode (START_CALL or START_PARTICIPANT_CALL) the text stands alone and only the
     * local contact gets a prefix. Outside call mode the text follows a colon; for example, an
     * available, joined participant with status Busy gets joinedStatus(presence) followed by a
     * colon and Busy.
     */
    fun buildStatusText(endPoint: RosterSearchItem, onCallClickedByAlias: DirectoryAction): String {
        val presence = endPoint.getPresence()
        val shouldCall = listOf(
            DirectoryAction.START_CALL,
            DirectoryAction.START_PARTICIPANT_CALL,
        ).contains(onCallClickedByAlias)

        var status = if (shouldCall) {
            // An unavailable presence drops the status text in both modes.
            if (!Contact.Presence.isUnavailable(presence)) endPoint.getStatus() ?: "" else ""
        } else {
            if (!Contact.Presence.isUnavailable(presence) && endPoint.getStatus() != null) ": ${endPoint.getStatus()}" else ""
        }
        // Only the first matching case adds a prefix, so a joined participant who is also marked
        // invited gets the joined prefix. The local contact gets it even in call mode.
        if (endPoint.getId() == localContact.getJID()) {
            status = "${resources.joinedStatus(presence)}$status"
        } else if (endPoint.isJoined && !shouldCall) {
            status = "${resources.joinedStatus(presence)}$status"
        } else if (endPoint.isInvited && !shouldCall) {
            status = "${resources.addedStatus(presence)}$status"
        } else if (endPoint.isLeft && !shouldCall) {
            status = "${resources.leftStatus(presence)}$status"
        }
        return status
    }

    /**
     * Picks the click state of a call: UrgentCall needs isUrgent and the urgent-call kind, plain
     * Call needs only isUrgent, and without isUrgent the result is always Collapse.
     * buildRosterItem passes canProcessNextCompletable as isUrgent.
     */
    fun createParticipantAction(
        id: String,
        title: String,
        isUrgent: Boolean,
        conversationId: String,
        action: DirectoryAction?,
    ): DirectoryState =
        when {
            isUrgent && action === DirectoryAction.START_PARTICIPANT_URGENT_CALL ->
                UrgentCall(id, title, conversationId)
            isUrgent -> Call(id, title, conversationId)
            else -> Collapse
        }

    /**
     * The row of [item], under the argument names the participant lists call it with: the
     * arguments are [buildRosterItem]'s, in its order ([patientTemplateArray] is the directory's
     * current selection, [isMyDeviceNumberValid] the device's dialer number).
     */
    @Suppress("UNCHECKED_CAST")
    fun createViewModel(
        item: RosterSearchItem,
        patientTemplateArray: Optional<*>,
        checkConversationAlerts: Boolean,
        isCallReady: Boolean,
        checkConversationExpired: Boolean,
        transformer: DirectoryAction,
        conversationId: String,
        isHeaderItem: Boolean,
        showCheckSelectable: Boolean,
        showRecipients: Boolean,
        isMyDeviceNumberValid: String,
        transformationPairs: List<*>,
        isServerConnected: Boolean,
        canCreateMyPatients: Boolean,
    ): RecyclerViewViewModel? = buildRosterItem(item, patientTemplateArray as Optional<SelectedAction>,
        checkConversationAlerts, isCallReady, checkConversationExpired, transformer, conversationId, isHeaderItem,
        showCheckSelectable, showRecipients, isMyDeviceNumberValid, transformationPairs.filterIsInstance<TransformPair>(),
        isServerConnected, canCreateMyPatients)
}
