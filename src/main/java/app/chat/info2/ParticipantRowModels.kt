package app.chat.info2

import app.alerts.Contact
import app.alerts.Conversation
import app.chat.info.MaterialColor
import app.di.autofactory.DirectoryActionIcon
import app.di.autofactory.DirectoryActionMapper
import app.directory3.DialerCall
import app.directory3.DirectoryState
import app.roster.search.EntryType
import java.net.URI

// The row models under the parameter names EndPickerModel gives them (the same values in
// the same order as the models' own constructors).

/** One action button of a participant row; [iconResId] is the drawable of a CUSTOM icon. */
internal fun DirectoryActionViewModel(
    idRes: Int,
    kind: DirectoryActionMapper.DirectoryActionKind,
    icon: DirectoryActionIcon?,
    label: String?,
    iconColor: MaterialColor?,
    backgroundColor: MaterialColor?,
    selectedAction: DirectoryState?,
    enabled: Boolean = true,
    iconResId: Int = 0,
) = app.di.autofactory.DirectoryActionViewModel(idRes, kind, icon, label, iconColor, backgroundColor, selectedAction,
    enabled, iconResId)

/**
 * A participant row: [selectedActions] are shown once the avatar click ([secondaryClickAction])
 * selected the row, [secondarySelectedActions] otherwise; [isPlaceDeclined] marks a past
 * participant.
 */
internal fun DirectoryItemViewModel(
    id: String,
    entryType: EntryType,
    avatar: app.presence.avatar.AvatarWithPresenceModel?,
    header: String,
    text: String?,
    status: String?,
    pcoActionText: Int?,
    clickAction: DirectoryState,
    secondaryClickAction: DirectoryState?,
    selectedActions: List<app.di.autofactory.DirectoryActionViewModel>?,
    secondarySelectedActions: List<app.di.autofactory.DirectoryActionViewModel>,
    canCallParticipant: Boolean,
    canProcessNext: Boolean,
    matchesSortOrder: Boolean,
    isPlaceDeclined: Boolean,
    showTemplates: Boolean,
    enableTemplates: Boolean = false,
) = app.chat.info.DirectoryItemViewModel(id, entryType, avatar, header, text, status, pcoActionText, clickAction,
    secondaryClickAction, selectedActions, secondarySelectedActions, canCallParticipant, canProcessNext, matchesSortOrder,
    isPastParticipant = isPlaceDeclined, showPlacementsOption = showTemplates, atleastOneSecondaryActionEnabled = enableTemplates)

/** A participant's avatar; [isJoined] checks it, [enablePresence] shows the presence icon. */
internal fun AvatarWithPresenceModel(uri: URI, presence: Contact.Presence?, isJoined: Boolean, enablePresence: Boolean) =
    app.presence.avatar.AvatarWithPresenceModel(uri, presence, isJoined, showPresenceIcon = enablePresence)

/** The number a dialer call rings. */
internal val DialerCall.phoneNumber: String get() = number

/** Only the room's owner, its creator, may add participants. */
internal val Conversation.Role.isOwner: Boolean get() = isCreator()
