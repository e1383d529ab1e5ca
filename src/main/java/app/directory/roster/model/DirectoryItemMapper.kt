/*
 * Turns one roster search result, plus the current voice, conversation, connection, selection and
 * dialer state, into a staff row view model. The main mapping method derives its values in a fixed
 * order: the display name, the row actions, the enabled flag, a connection state, two subtitle
 * lines, an avatar drawable, a check-mark flag and a phone number for the dialer. It then packs
 * them into one model. Two helpers, one that builds the call action and one that decides whether
 * calling is possible, are shared by the action list and by the later enabled and connection
 * rules. The class keeps no mutable state of its own; selection, focus, placements and settings
 * are read from the injected collaborators on every call.
 */
package app.directory.roster.model

import app.alerts.Conversation
import app.apps.AppIconResolver
import app.chat.info2.ChatInfoResources
import app.connectivity.ConnectedStatus
import app.directory2.UserActionArguments
import app.directory.action.DirectoryAction
import app.directory.ui.DirectoryActionsFactory
import app.directory.ui.DirectoryActionFactory.DirectoryActionType
import app.directory.ui.FocusKeyHolder
import app.directory.ui.SelectionState
import app.directory3.ShowConfirmation
import app.placements.Placement
import app.placements.PlacementDataItem
import app.placements.PlacementItemsMap
import app.phone.PhoneNumberTransformer
import app.phone.transform.model.DialerParams
import app.phone.transform.model.TransformPair
import app.roster.search.EntryType
import app.settings.SettingsStore
import app.ui.common.ConnectionState
import app.user.names.fullNameWithPostNominal
import app.util.EnumNameCache
import app.util.coalesce
import app.util.orElseGet
import app.voice.call3.VoiceStatus
import com.syvario.uc.R
import com.syvario.uc.directory.DirectoryDataTypes
import com.syvario.uc.directory.UserActionContext
import com.syvario.uc.directory.UserActions
import com.syvario.uc.service.search.RosterSearchItem
import com.syvario.uc.ui.DirectoryModel
import java.util.Locale

/**
 * Class used to map [RosterSearchItem] to the [DirectoryModel.StaffViewModel].
 */
class DirectoryItemMapper(
    val directoryActionsFactory: DirectoryActionsFactory,
    val resources: ChatInfoResources,
    val presenceStatusFilter: EnumNameCache,
    val multiSelectRepository: SelectionState,
    val transformationService: PhoneNumberTransformer,
    val configurationRepository: SettingsStore,
    val typeMapper: DirectoryTypeMapper,
    val searchFocuser: FocusKeyHolder,
    val appsIconResourceMapper: AppIconResolver,
    val placementItemsMap: PlacementItemsMap,
    val staffResources: StaffResources
) {

    /*
     * Map a [RosterSearchItem] to a [DirectoryModel.StaffViewModel] that has actions based on the
     * current user state and the user action arguments.
     *
     * @return [DirectoryModel.StaffViewModel] used to display selectable directory actions.
     */
    @Suppress("ReturnCount", "ComplexMethod", "LongParameterList")
    fun toDirectoryModel(
        item: RosterSearchItem,
        voiceStatus: VoiceStatus,
        userActionAsArguments: UserActionArguments,
        conversation: Conversation?,
        connectionStatus: ConnectedStatus,
        isFavoritesList: Boolean,
        showConfirmation: ShowConfirmation?,
        participants: Set<RosterSearchItem>,
        directoryDataTypes: DirectoryDataTypes,
        canCallItem: Boolean,
        dialerParams: DialerParams?,
        showSecondaryTemplate: Boolean
    ): DirectoryModel.StaffViewModel {
        // The mapped entry type, not the raw roster type, drives the enabled rule, the connection
        // state, the avatar and the check mark further down.
        val entryType = typeMapper.transform(item.type)
        // Starts from XMPP connectivity and is reassigned only in the call-action block below.
        // Actions built before that reassignment therefore capture the connectivity value, not the
        // final enabled flag.
        var isEnabled = connectionStatus.isXmppConnected
        val displayName: String =
            when (item.type) {
                RosterSearchItem.RosterItemType.USER -> {
                    when {
                        // The current user's own entry shows the localized "me" label instead of a
                        // name.
                        item.isMine -> {
                            resources.getString(R.string.chat_info_participant_name_me)
                        }
                        else -> item.fullName?.fullNameWithPostNominal(item.postNominal) ?: ""
                    }
                }

                // Group-like entries show the raw full name without post-nominal formatting.
                RosterSearchItem.RosterItemType.GROUP,
                RosterSearchItem.RosterItemType.UNIT,
                RosterSearchItem.RosterItemType.DEPARTMENT_GROUP -> {
                    item.fullName
                }

                else -> {
                    // Any other type formats the name with its post-nominal, falling back to an
                    // empty string when there is no full name.
                    item.fullName?.fullNameWithPostNominal(item.postNominal) ?: ""
                }
            }

        // A favorite group or department group shown inside the favorites list gets no actions and
        // is flagged incomplete. The exception is when it is the focused entry and its members are
        // already known; both conditions must hold to escape this state.
        val showMultiSelectionStartState = item.isFavorite && isFavoritesList &&
            (item.type == RosterSearchItem.RosterItemType.GROUP ||
                item.type == RosterSearchItem.RosterItemType.DEPARTMENT_GROUP) &&
            (searchFocuser.focusKey != item.fullName || item.members == null)
        // Without dialer params the dialer counts as inactive, there are no transformation
        // patterns, and the device number is empty.
        val isDialerActive = dialerParams?.isDialerActive.orElseGet { false }
        val transformationPatterns = dialerParams?.transformationPairs
            .orElseGet { emptyList<TransformPair>() }
        val deviceNumber = dialerParams?.deviceNumber ?: ""
        val actions = when {
            showMultiSelectionStartState -> emptyList<DirectoryAction>()
            else -> mutableListOf<DirectoryAction>().run {
                val iconColor = R.color.white_1000
                // Type-specific actions are added only when there is no conversation or its role
                // allows read-write. A read-only conversation can still receive the secondary
                // template action below.
                if (conversation == null || conversation.role.isReadWrite) {
                    // When present, the confirmation action is placed first so it precedes every
                    // type-specific action.
                    if (showConfirmation != null) {
                        this.add(
                            DirectoryAction(
                                actionId = R.id.show_confirmation_action,
                                actionType = DirectoryActionType.ShowConfirmationAction,
                                showInvite = true,
                                enabled = isEnabled,
                                showConfirmation = showConfirmation
                            )
                        )
                    }
                    when (item.type) {
                        RosterSearchItem.RosterItemType.USER -> {
                            when (userActionAsArguments.action) {
                                // An entry already marked favorite gets the factory's selection
                                // action, and any other entry gets the unselection action.
                                UserActions.ACTION_ADD_REMOVE_FAVORITE -> {
                                    when {
                                        item.isFavorite -> add(directoryActionsFactory.createFavoriteSelectionAction())
                                        else -> add(directoryActionsFactory.createFavoriteUnselectionAction())
                                    }
                                }
                                UserActions.ACTION_START_AUDIO_CHAT,
                                UserActions.ACTION_START_CALL,
                                UserActions.ACTION_START_ONE_ON_ONE_CHAT -> {
                                    // The call action is added only when canCallItem is false;
                                    // audio chat, call and one-on-one chat requests all share this
                                    // rule for users.
                                    if (!canCallItem) {
                                        this.add(createCallItem(voiceStatus, conversation, item, isDialerActive))
                                    }
                                }
                                else -> {
                                    // Do nothing
                                }
                            }
                        }
                        RosterSearchItem.RosterItemType.CONTACT -> {
                            // Contacts respond to call and one-on-one chat requests but not to
                            // audio chat, unlike users.
                            val shouldAddCallItem = listOf(
                                UserActions.ACTION_START_CALL,
                                UserActions.ACTION_START_ONE_ON_ONE_CHAT
                            ).contains(userActionAsArguments.action)

                            if (shouldAddCallItem && !canCallItem) {
                                this.add(createCallItem(voiceStatus, conversation, item, isDialerActive))
                            }
                        }
                        RosterSearchItem.RosterItemType.GROUP,
                        RosterSearchItem.RosterItemType.DEPARTMENT_GROUP -> {
                            if (listOf(
                                    UserActions.ACTION_START_CALL,
                                    UserActions.ACTION_START_ONE_ON_ONE_CHAT
                                ).contains(userActionAsArguments.action)
                            ) {
                                // Own groups offer leave and other groups offer join. Labels are
                                // lowercased with Locale.ROOT so the result does not depend on the
                                // device locale's casing rules.
                                if (item.isMine) {
                                    val removeText = directoryActionsFactory.resources.getString(R.string.my_groups_remove)
                                        .lowercase(Locale.ROOT)
                                    add(
                                        DirectoryAction(
                                            actionId = R.id.leave_group_action,
                                            icon = R.drawable.ic_leave_group,
                                            labelId = removeText,
                                            labelColorId = iconColor,
                                            iconColorId = iconColor,
                                            tintColorId = R.color.red_A400,
                                            actionType = DirectoryActionType.LeaveGroupAction,
                                            enabled = isEnabled
                                        )
                                    )
                                } else {
                                    val joinText = directoryActionsFactory.resources.getString(R.string.my_groups_join)
                                        .lowercase(Locale.ROOT)
                                    add(
                                        DirectoryAction(
                                            actionId = R.id.join_group_action,
                                            icon = R.drawable.ic_join_group,
                                            labelId = joinText,
                                            labelColorId = iconColor,
                                            iconColorId = iconColor,
                                            tintColorId = R.color.orange_800,
                                            actionType = DirectoryActionType.JoinGroupAction,
                                            enabled = isEnabled
                                        )
                                    )
                                }

                                // The broadcast and call actions are both gated on group calling
                                // not being disabled in settings. The broadcast action is enabled
                                // only when the group has members and voice is call-ready.
                                val isGroupCallingAllowed = configurationRepository.isGroupCallingDisabled.not()
                                if (isGroupCallingAllowed && !canCallItem) {
                                    add(
                                        directoryActionsFactory.createBroadcastCallAction(
                                            item.members > 0 &&
                                                voiceStatus.isCallReady
                                        )
                                    )
                                    add(createCallItem(voiceStatus, conversation, item, isDialerActive))
                                }

                                // The group chat action is added for every group-type entry in
                                // this branch, after any leave/join and call actions.
                                add(directoryActionsFactory.createGroupChatAction(isEnabled))
                            }
                        }
                        else -> {
                            // Do nothing
                        }
                    }
                }

                // For users, one secondary placement template is offered unless the action is
                // favorite toggling or selection. Only the first secondary placement is used; if
                // there is none, the list is returned as built. The label is the template action's
                // icon name when not blank, otherwise the localized default, and the same string
                // resolves the icon.
                if (showSecondaryTemplate && item.type == RosterSearchItem.RosterItemType.USER &&
                    listOf(
                        UserActions.ACTION_ADD_REMOVE_FAVORITE,
                        UserActions.ACTION_SELECT
                    ).contains(userActionAsArguments.action).not()
                ) {
                    (placementItemsMap.getItems(Placement.SECONDARY)
                        ?.firstOrNull() as PlacementDataItem?)
                        ?.let { placementItem ->
                            val label = placementItem.eventTemplate.action?.icon
                                .orElseGet { "" }
                                .takeIf { !it.isNullOrBlank() }
                                ?: resources.getString(R.string.placements_default)
                            add(
                                DirectoryAction(
                                    actionId = R.id.secondary_template_action,
                                    icon = appsIconResourceMapper.toIconResId(label),
                                    labelId = label,
                                    labelColorId = null,
                                    iconColorId = iconColor,
                                    tintColorId = R.color.teal_400,
                                    actionType = DirectoryActionType.PlacementTemplate,
                                    enabled = isEnabled
                                )
                            )

                            // Reorders the list as non-pinned ordinary actions, then one placement
                            // template, then pinned actions. For example, [confirm, call (pinned),
                            // chat, template] becomes [confirm, chat, template, call].
                            val entries = mutableListOf<DirectoryAction>()
                            forEach { action ->
                                when {
                                    action.isPinned -> {
                                        // Do not add pinned actions since they will be added later
                                    }
                                    action.actionType == DirectoryActionType.PlacementTemplate -> {
                                        // Do not add placements since we later select the first one.
                                    }
                                    else -> {
                                        entries.add(action)
                                    }
                                }
                            }

                            val placementsForDisplay =
                                filter { it.actionType == DirectoryActionType.PlacementTemplate }
                            // Cannot fail on an empty list, because a placement template action
                            // was added just above.
                            entries.add(placementsForDisplay.first())
                            forEach { action ->
                                when {
                                    action.isPinned -> {
                                        entries.add(action)
                                    }
                                    else -> {
                                        // Do nothing
                                    }
                                }
                            }
                            // Returns a read-only copy of the reordered entries rather than the
                            // mutable builder list.
                            entries.toList()
                        } ?: toList()
                } else {
                    toList()
                }
            }
        }

        // True when this item is the participant being edited, or is already among the
        // participants. Failing both, it is true for a group or department with zero available
        // members that is not a favorite.
        val showMultiSelectionState =
            multiSelectRepository.isEditingFocusParticipant(item) ||
                participants.find { it.id == item.id }?.let { true }
                    ?: (item.isGroupOrDepartment && item.availableMembers == 0 && !item.isFavorite)

        // With the dialer active, only the presence of a phone number matters; otherwise voice
        // readiness does. Either way, an expired conversation blocks the call.
        val isDialAvailable = canCall(voiceStatus, conversation, isDialerActive, item.phoneNumber ?: "")
        // The enabled flag is recomputed only for call, transfer and add-call requests on users
        // and contacts. Every other combination keeps the connectivity value.
        if (userActionAsArguments.action in listOf(
                UserActions.ACTION_START_CALL,
                UserActions.ACTION_CALL_TRANSFER,
                UserActions.ACTION_ADD_CALL
            ) && entryType in listOf(EntryType.USER, EntryType.CONTACT)
        ) {
            // The size check short-circuits first, so the extension's first() call is reached only
            // on a one-element list.
            val isPrimaryCallAction = (actions.size == 1 && actions.isCallAction()) ||
                (userActionAsArguments.action == UserActions.ACTION_START_CALL && conversation == null)
            val isSecondaryChatAction = (actions.size == 1 && actions.isCallAction().not()) ||
                (userActionAsArguments.action == UserActions.ACTION_START_ONE_ON_ONE_CHAT &&
                    conversation == null)
            // Example: start call with no conversation, dialer inactive and voice ready makes the
            // call primary and dial available, so the row is enabled even while XMPP is down. For
            // a transfer with two actions, neither flag is set, so the row needs both dial
            // availability and connectivity.
            isEnabled = isPrimaryCallAction && isDialAvailable ||
                isSecondaryChatAction && isEnabled ||
                (isPrimaryCallAction.not() && isSecondaryChatAction.not()) && isDialAvailable && isEnabled
        }

        // The branches are checked in order and the first match wins, so multiselect editing
        // overrides the call and conversation-role rules.
        val connectionState = when {
            // While editing a selection of this entry type, a row whose multiselect is disabled
            // stays enabled only if it is a group or department; other rows show as disabled.
            connectionStatus.isXmppConnected && multiSelectRepository.isEditingFocusType(entryType) -> {
                when {
                    showMultiSelectionState -> {
                        when {
                            item.isGroupOrDepartment -> ConnectionState.ENABLED
                            else -> ConnectionState.DISABLED
                        }
                    }
                    else -> ConnectionState.ENABLED
                }
            }

            // For transfer or start call, a callable entry is enabled. Otherwise users and
            // contacts show disconnected, while other types fall back to XMPP connectivity.
            userActionAsArguments.action in listOf(
                UserActions.ACTION_CALL_TRANSFER,
                UserActions.ACTION_START_CALL
            ) -> {
                if (canCall(voiceStatus, conversation, isDialerActive, item.phoneNumber ?: "")) {
                    ConnectionState.ENABLED
                } else {
                    when {
                        entryType in listOf(EntryType.USER, EntryType.CONTACT) -> {
                            ConnectionState.DISCONNECTED
                        }
                        connectionStatus.isXmppConnected -> ConnectionState.ENABLED
                        else -> ConnectionState.DISCONNECTED
                    }
                }
            }
            // Only a present conversation with a non-read-write role matches; a null conversation
            // compares as null, not false, and falls through.
            conversation?.role?.isReadWrite == false -> {
                ConnectionState.DISCONNECTED
            }
            connectionStatus.isXmppConnected -> ConnectionState.ENABLED
            else -> ConnectionState.DISCONNECTED
        }

        val subtitle: String? = when (item.type) {
            RosterSearchItem.RosterItemType.USER -> {
                // A title that is a role is wrapped in the localized role format; otherwise the
                // plain title, possibly null, is used.
                val titleRole = if (item.title != null && item.isTitleARole) {
                    resources.getString(R.string.chat_info_role, item.title)
                } else {
                    item.title
                }

                titleRole
            }
            RosterSearchItem.RosterItemType.CONTACT -> {
                resources.getString(R.string.directory_call_only)
            }
            RosterSearchItem.RosterItemType.GROUP,
            RosterSearchItem.RosterItemType.UNIT,
            RosterSearchItem.RosterItemType.DEPARTMENT_GROUP -> {
                // Member counts are hidden for favorites shown in the favorites list and for
                // patient data listings. The body below applies the same rule.
                val hideGroupMembers = (item.isFavorite && isFavoritesList) ||
                    directoryDataTypes == DirectoryDataTypes.MY_PATIENT_DATA

                when {
                    hideGroupMembers -> null
                    item.isMine -> {
                        // Adds one so the count includes the current user; for example, 4 members
                        // selects the plural for 5 with the "includes me" wording.
                        val groupMemberMe = item.members + 1
                        resources.getQuantityString(
                            R.plurals.search_member_word_includes_me,
                            groupMemberMe,
                            groupMemberMe
                        )
                    }
                    else -> {
                        resources.getQuantityString(
                            R.plurals.search_member_word,
                            item.members,
                            item.members
                        )
                    }
                }
            }
            else -> item.title
        }

        val body: String? = when (item.type) {
            RosterSearchItem.RosterItemType.GROUP,
            RosterSearchItem.RosterItemType.DEPARTMENT_GROUP,
            RosterSearchItem.RosterItemType.UNIT -> {
                val hideGroupMembers = (item.isFavorite && isFavoritesList) ||
                    directoryDataTypes == DirectoryDataTypes.MY_PATIENT_DATA

                when {
                    hideGroupMembers -> null
                    // Shows the number of available members, or the "none available" text when the
                    // count is zero or less.
                    item.availableMembers > 0 -> {
                        resources.getString(
                            R.string.search_available_word,
                            item.availableMembers
                        )
                    }
                    else -> resources.getString(R.string.search_none_available_word)
                }
            }
            else -> {
                var formattedStatus = ""

                when {
                    // For active users, the status suffix is appended only when presence is
                    // available and the status is not blank. The prefix reflects membership, with
                    // own or joined checked before invited, then left.
                    isActiveUser(item) -> {
                        val separator =
                            if (item.presence.isUnavailable || item.status.isNullOrBlank()) "" else ": ${item.status}"
                        formattedStatus = if (item.isMine || item.isJoined) {
                            resources.joinedStatus(item.presence) + separator
                        } else if (item.isInvited) {
                            resources.addedStatus(item.presence) + separator
                        } else if (item.isLeft) {
                            resources.leftStatus(item.presence) + separator
                        } else {
                            ""
                        }
                    }
                    // A non-active entry whose presence is unavailable keeps an empty body.
                    item.presence.isUnavailable -> {
                        // Do nothing
                    }
                    else -> {
                        // The body shows the presence name in upper case. A custom status is
                        // appended only when it is not blank and its lowercase form is not one of
                        // the filter's lowercase names.
                        formattedStatus = item.presence.toString().uppercase(Locale.ROOT)
                        if (item.status != null && item.status.isNotBlank() &&
                            !presenceStatusFilter.lowerCaseNames
                                .contains(item.status.lowercase(Locale.ROOT))
                        ) {
                            formattedStatus += ": ${item.status}"
                        }
                    }
                }

                formattedStatus
            }
        }

        // Groups use the teal group avatar. Departments use teal in the staff context and brown
        // elsewhere, and other types get no avatar drawable.
        val colorId = when (entryType) {
            EntryType.GROUP -> {
                R.drawable.ic_group_avatar_teal
            }
            EntryType.DEPARTMENT,
            EntryType.DEPARTMENT_GROUP -> {
                if (userActionAsArguments.actionContext == UserActionContext.STAFF) {
                    R.drawable.ic_department_avatar_teal
                } else {
                    R.drawable.ic_department_avatar_brown
                }
            }
            else -> {
                null
            }
        }

        // While editing a selection of this type, the check mark reflects participant membership
        // by id; otherwise it marks active users.
        val isSelected = when {
            multiSelectRepository.isEditingFocusType(typeMapper.transform(item.type)) -> {
                participants.find { it.id == item.id }?.let { true } ?: false
            }
            else -> isActiveUser(item)
        }

        // A number is produced only when the dialer is active and the item has one. A number whose
        // length equals the device number's is kept as is, and any other is rewritten by the
        // transformation patterns. With no device number, its length is zero, so every non-empty
        // number is transformed.
        val phoneNumber = when {
            isDialerActive && item.phoneNumber.isNullOrEmpty().not() -> {
                if (item.phoneNumber?.length == deviceNumber.length) {
                    item.phoneNumber
                } else {
                    transformationService.transformNumber(
                        patterns = transformationPatterns,
                        number = item.phoneNumber ?: ""
                    )
                }
            }
            else -> ""
        }

        // The incomplete flag carries the favorites start state, and the multiselect-disabled flag
        // carries the participant/availability rule computed above.
        return DirectoryModel.StaffViewModel(
            id = item.id,
            fullName = item.fullName,
            directoryActions = actions,
            type = item.type,
            entryType = entryType,
            conversationId = conversation?.idAsString,
            displayName = displayName,
            subhead1 = subtitle,
            subhead2 = body,
            presence = item.presence,
            icon = colorId,
            showPresenceCheckMark = isSelected,
            isFavorite = item.isFavorite,
            connectionState = connectionState,
            enabled = isEnabled,
            isMultiselected = multiSelectRepository.isInSelection(item.id, item),
            isMultiselectDisabled = showMultiSelectionState,
            isIncomplete = showMultiSelectionStartState,
            isDialerActive = isDialerActive,
            transformedPhoneNumber = phoneNumber,
            availableMembers = item.availableMembers,
            searchCategory = item.globalSearchCategory
        )
    }

    /**
     * @return true if the first action in the list is a call or dialer call action
     */
    fun List<DirectoryAction>.isCallAction(): Boolean {
        // first() throws on an empty list, so callers must ensure at least one action exists.
        return first().actionType in listOf(
            DirectoryActionType.CallAction,
            DirectoryActionType.DialerCallAction
        )
    }

    /**
     * The current user's own entry counts as active alongside joined and invited users; every
     * non-user type is never active.
     */
    fun isActiveUser(item: RosterSearchItem): Boolean {
        return item.type == RosterSearchItem.RosterItemType.USER &&
            (item.isJoined || item.isInvited || item.isMine)
    }

    /**
     * Create a [DirectoryAction] with the select `call` action ui.
     */
    fun createCallItem(
        voiceStatus: VoiceStatus,
        conversation: Conversation?,
        item: RosterSearchItem,
        @Suppress("VariableNaming") isDialerActive: Boolean
    ): DirectoryAction {
        // Groups must have at least one member to be callable, while every other type depends only
        // on the call-readiness check.
        val phoneNumber = item.phoneNumber ?: ""
        val isGroupWithMembers =
            item.type == RosterSearchItem.RosterItemType.GROUP && item.members > 0
        val enabled =
            (isGroupWithMembers || item.type != RosterSearchItem.RosterItemType.GROUP) &&
                canCall(voiceStatus, conversation, isDialerActive, phoneNumber)
        // An active dialer takes precedence over presence. A busy entry gets a blue tint, and only
        // contacts request the invite affordance.
        return when {
            isDialerActive -> {
                directoryActionsFactory.createDialerCallAction(enabled)
            }
            item.presence.isBusy -> {
                directoryActionsFactory.createCallAction(
                    enabled,
                    tintColorId = R.color.blue_A400
                )
            }
            else -> {
                directoryActionsFactory.createCallAction(
                    enabled,
                    showInvite = item.type == RosterSearchItem.RosterItemType.CONTACT
                )
            }
        }
    }

    /**
     * A missing voice status counts as not call-ready, and a missing conversation counts as not
     * expired, so only an expired conversation blocks a ready call.
     */
    fun canCall(voiceStatus: VoiceStatus?, conversation: Conversation?, isDialerActive: Boolean, phoneNumber: String): Boolean {
        val isCallReady = if (isDialerActive) {
            phoneNumber.isNotEmpty()
        } else {
            voiceStatus?.isCallReady.coalesce(false)
        }
        return (conversation?.isExpired?.not() ?: true) && isCallReady
    }
}
