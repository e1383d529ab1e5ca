/*
 * Builds the DirectoryAction buttons shown for directory entries. Each factory method fills a new
 * DirectoryAction with a view id, a DirectoryActionType, an icon, a label, colors and show/hide
 * flags. The class keeps no state besides directoryResources, so every call returns a fresh
 * action. Callers pass in only what varies, such as the enabled state or the button color. Labels
 * are read from resources at call time, in one of three ways: directly, through callActionLabel,
 * or after industryMapper remaps the string id.
 */
package app.directory.ui

import app.directory2.action.DirectoryAction
import app.directory3.DirectoryStrings
import com.syvario.uc.R

open class DirectoryActionFactory(val directoryResources: DirectoryStrings) {

    /**
     * Blank lines group the constants into these kinds: single chat and call, context, favorite
     * toggle, member, group and broadcast call, transfer, group membership and template.
     */
    enum class DirectoryActionType {

        GroupChatAction,
        CareTeamChat,
        CallAction,
        UrgentCallAction,
        DialerCallAction,

        EditContext,
        NewMucContext,
        LinkPatient,

        FavoriteSelected,
        FavoriteUnSelected,

        AddAvailableMembersAction,

        GroupCallAction,
        GroupUrgentCallAction,
        BroadcastCallAction,
        UrgentBroadcastCallAction,
        ShowConfirmationAction,

        TransferCallAction,

        JoinGroupAction,
        LeaveGroupAction,

        PlacementTemplate
    }

    /**
     * Broadcast call is orange and hides the chat control; only its enabled state varies between
     * calls.
     */
    fun createBroadcastCallAction(enabled: Boolean): DirectoryAction =
        DirectoryAction(
                id = R.id.broadcast_call_action,
                type = DirectoryActionType.BroadcastCallAction,
                icon = R.drawable.ic_roster_broadcast_call,
                label = directoryResources.resources.getString(R.string.directory_action_broadcast),
                labelColor = R.color.white_1000,
                buttonColor = R.color.orange_500,
                hideChat = true,
                enabled = enabled)

    /**
     * With the defaults this gives an enabled green call button that hides its label, call and
     * chat controls. Callers can disable the button, block it during multi-select or recolor it.
     */
    fun createCallAction(
            enabled: Boolean = true,
            isMultiselectDisabled: Boolean = false,
            color: Int = R.color.green_500) : DirectoryAction =
        DirectoryAction(
            R.id.call_action,
            DirectoryActionType.CallAction,
            R.drawable.ic_phone_icon_white,
            directoryResources.callActionLabel(),
            R.color.white_1000,
            R.color.white_1000,
            color,
            hideCall = true,
            hideLabel = true,
            hideChat = true,
            enabled = enabled,
            isMultiselectDisabled = isMultiselectDisabled)

    /**
     * This uses the same id and type as createCallAction, so code that switches on either one
     * treats a room call as an ordinary call. Only the icon, the room label and the blue color
     * tell them apart.
     */
    fun createRoomCallAction() : DirectoryAction =

        DirectoryAction(
            id = R.id.call_action,
            type = DirectoryActionType.CallAction,
            icon = R.drawable.ic_phone_icon,
            label = directoryResources.resources.getString(R.string.directory_action_room),
            labelColor = R.color.white_1000,
            chatColor = R.color.white_1000,
            buttonColor = R.color.blue_A400,
            hideChat = true)

    /**
     * The string id goes through industryMapper.mapResourceId before lookup, so the label comes
     * from whatever id the mapper returns.
     */
    fun createCareTeamChatAction(enabled: Boolean): DirectoryAction {
        val label = directoryResources.resources.getString(directoryResources.industryMapper.mapResourceId(R.string.directory_action_careteam))
        return DirectoryAction(
            id = R.id.care_team_chat_action,
            type = DirectoryActionType.CareTeamChat,
            icon = R.drawable.ic_msg_icon,
            label = label,
            labelColor = R.color.white_1000,
            buttonColor = R.color.blue_A400,
            enabled = enabled
        )
    }

    /**
     * Selected and unselected favorites are separate actions with their own ids and types. The
     * selected one passes buttonColor = null explicitly, while the unselected one keeps the
     * constructor default.
     */
    fun createFavoriteSelectionAction(): DirectoryAction =
        DirectoryAction(R.id.favorite_selection_action,
                DirectoryActionType.FavoriteSelected, R.drawable.ic_favorite_selected, buttonColor = null, hideCall = true, hideLabel = false)

    fun createFavoriteUnselectionAction(): DirectoryAction =
        DirectoryAction(R.id.favorite_unselection_action,
                DirectoryActionType.FavoriteUnSelected, R.drawable.ic_favorite_unselected, hideCall = true, hideLabel = false)

    /**
     * Unlike createCallAction, this sets hideCall to false. It shares callActionLabel, so single
     * and group calls show the same text.
     */
    fun createGroupCallAction(groupCallEnabled: Boolean, color: Int): DirectoryAction =
            DirectoryAction(R.id.group_call_action,
                    DirectoryActionType.GroupCallAction, R.drawable.ic_call_group, directoryResources.callActionLabel(), labelColor = R.color.white_1000, buttonColor = color, enabled = groupCallEnabled, hideCall = false, hideLabel = true, hideChat = true)

    /**
     * Uses the same blue and message icon as care-team chat but a fixed, unmapped group label.
     */
    fun createGroupChatAction(groupChatEnabled: Boolean): DirectoryAction =
            DirectoryAction(
                    R.id.group_chat_action,
                    DirectoryActionType.GroupChatAction,
                    R.drawable.ic_msg_icon,
                    directoryResources.resources.getString(R.string.directory_action_group),
                    labelColor = R.color.white_1000,
                    buttonColor = R.color.blue_A400,
                    enabled = groupChatEnabled)

    /**
     * Maps the patient label id through industryMapper in the same way as
     * createCareTeamChatAction.
     */
    fun createLinkPatientAction() : DirectoryAction {
        val label = directoryResources.resources.getString(directoryResources.industryMapper.mapResourceId(R.string.directory_action_patient))

        return DirectoryAction(
            id = R.id.link_patient_action,
            type = DirectoryActionType.LinkPatient,
            icon = R.drawable.ic_link_patient,
            label = label,
            labelColor = R.color.white_1000,
            buttonColor = R.color.blue_A400)
    }
}
