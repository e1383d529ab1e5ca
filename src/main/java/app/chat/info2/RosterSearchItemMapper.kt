package app.chat.info2

import app.alerts.Contact
import app.alerts.MembershipState
import app.apps.AppIconResolver
import app.chat.info.DirectoryItemViewModel
import app.chat.info.ItemBuilder
import app.chat.visible.LastVisibleConversationHolder
import app.connectivity.ConnectedStatus
import app.core.model.DirectoryModel
import app.directory.mapping.ActionMapper
import app.directory.ui.SelectionState
import app.directory3.DirectoryAction
import app.directory3.ToggleSelection
import app.phone.PhoneNumberTransformer
import app.phone.transform.model.TransformPair
import app.placements.PlacementItemsMap
import app.presence.avatar.AvatarWithPresenceModel
import app.roster.search.AvatarUriUtils
import app.roster.search.EntryType
import com.syvario.uc.service.search.RosterSearchItem

/**
 * Builds the row of one conversation participant for the local user [contact] while the
 * connection is in [connectedStatus] (ComponentFactory makes one per contact and status).
 */
class RosterSearchItemMapper(
    private val avatarUriUtils: AvatarUriUtils,
    private val chatInfoResources: ChatInfoResources,
    private val actionMapper: ActionMapper,
    private val lastVisibleConversationHolder: LastVisibleConversationHolder,
    private val directoryModel: DirectoryModel,
    private val selectionState: SelectionState,
    private val phoneNumberTransformer: PhoneNumberTransformer,
    private val appIconResolver: AppIconResolver,
    private val placementItemsMap: PlacementItemsMap,
    private val contact: Contact,
    private val connectedStatus: ConnectedStatus
) {

    /**
     * The participant's row: avatar with presence, name, title and membership status. A tap does
     * what the directory was opened for ([transformer]), or toggles the row while selecting; the
     * row is disabled when nothing can be done. Rows without an id give null.
     */
    fun createViewModel(
        item: RosterSearchItem,
        patientTemplateArray: b.f.a.e<*>,
        checkConversationAlerts: Boolean,
        isCallReady: Boolean,
        checkConversationExpired: Boolean,
        transformer: DirectoryAction,
        conversationId: String,
        isHeaderItem: Boolean,
        showCheckSelectable: Boolean,
        showRecipients: Boolean,
        isMyDeviceNumberValid: Boolean,
        transformationPairs: List<*>,
        isServerConnected: Boolean,
        canCreateMyPatients: Boolean
    ): DirectoryItemViewModel? {
        val jid = item.id ?: return null
        val presence = item.presence ?: Contact.Presence.UNAVAILABLE
        // Outside contacts are dialed, through the number transformation rules, and only when this
        // device has a number to call from.
        val dialNumber = item.phoneNumber?.takeIf { isMyDeviceNumberValid }
            ?.let { phoneNumberTransformer.transformNumber(transformationPairs.filterIsInstance<TransformPair>(), it) }
        val status = when (item.conversationState) {
            MembershipState.JOINED -> chatInfoResources.joinedStatus(presence)
            MembershipState.ADDED -> chatInfoResources.addedStatus(presence)
            MembershipState.LEFT -> chatInfoResources.leftStatus(presence)
            else -> item.status
        }
        val selectable = showCheckSelectable && selectionState.matchesType(EntryType.USER)
        val enabled = directoryModel.isActionable(transformer, isServerConnected && connectedStatus.isXmppConnected,
            checkConversationExpired, isCallReady)
        val onClick = if (selectable) ToggleSelection(item) else actionMapper.map(item, transformer, conversationId, dialNumber)
        return ItemBuilder(jid, EntryType.USER,
            AvatarWithPresenceModel(avatarUriUtils.getAvatarUri(jid, item.fullName), presence, false),
            item.fullName ?: jid,
            item.title,
            status,
            null,
            onClick,
            enabled = enabled,
            checked = selectionState.isSelected(jid),
            expanded = selectable).build()
    }
}
