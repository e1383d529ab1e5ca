package app.directory.roster.model

import android.content.res.Resources
import app.alerts.Contact
import app.alerts.Conversation
import app.directory.ui.DirectoryActionFactory
import app.directory.ui.DirectoryActionFactory.DirectoryActionType
import app.directory.ui.SelectionState
import app.directory2.UserActionArguments
import app.directory2.action.DirectoryAction
import app.event.model.EventTemplate
import app.phone.PhoneNumberTransformer
import app.phone.transform.model.TransformPair
import app.roster.search.EntryType
import app.settings.SettingsStore
import com.syvario.uc.R
import com.syvario.uc.service.search.RosterSearchItem
import com.syvario.uc.service.search.RosterSearchItem.RosterItemType

// The names DirectoryItemMapper calls, on the classes the directory really has.

/** Maps a roster item's type to the directory's entry type. */
class DirectoryTypeMapper {
    fun transform(type: RosterItemType): EntryType = when (type) {
        RosterItemType.USER -> EntryType.USER
        RosterItemType.CONTACT -> EntryType.CONTACT
        RosterItemType.GROUP -> EntryType.GROUP
        RosterItemType.UNIT -> EntryType.UNIT
        RosterItemType.PATIENT -> EntryType.PATIENT
        RosterItemType.PLACE -> EntryType.PLACE
        RosterItemType.DEPARTMENT_GROUP -> EntryType.DEPARTMENT_GROUP
        else -> EntryType.UNKNOWN
    }

    /** [transform], as the chat info's participant rows call it. */
    fun toEntryType(type: RosterItemType): EntryType = transform(type)
}

/** The resources of the staff rows. */
class StaffResources(val resources: Resources)

val DirectoryActionFactory.resources: Resources get() = directoryResources.resources

/** The call button of a number dialled through the device's dialer. */
fun DirectoryActionFactory.createDialerCallAction(enabled: Boolean): DirectoryAction =
    createCallAction(enabled).copy(type = DirectoryActionType.DialerCallAction)

/** The call button tinted [tintColorId]. */
@Suppress("UNUSED_PARAMETER")
fun DirectoryActionFactory.createCallAction(enabled: Boolean, tintColorId: Int = R.color.green_500, showInvite: Boolean = false): DirectoryAction =
    createCallAction(enabled, color = tintColorId)

val DirectoryAction.actionType: DirectoryActionType get() = type

/** Call buttons stay at the end of a row's actions. */
val DirectoryAction.isPinned: Boolean
    get() = type == DirectoryActionType.CallAction || type == DirectoryActionType.DialerCallAction

/** Moderators and participants may write in the conversation. */
val Conversation.Role.isReadWrite: Boolean get() = hasVoice()

val SettingsStore.isGroupCallingDisabled: Boolean
    get() = getSetting("groupCallingDisabled").orNull()?.toBoolean() ?: false

/**
 * Multi-select is on and [item] is selected by way of the selected focused group (the third clause of
 * [SelectionState.matches]), not by a tap of its own, which a second tap undoes.
 */
fun SelectionState.isEditingFocusParticipant(item: RosterSearchItem): Boolean =
    enabled && item.matchesFocusedGroup && (item.isGroupOrDepartment || item.presence == Contact.Presence.AVAILABLE)

/** Multi-select is on for entries of [type]. */
fun SelectionState.isEditingFocusType(type: EntryType): Boolean = matchesType(type)

fun SelectionState.isInSelection(jid: String, item: RosterSearchItem): Boolean = matches(jid, item)

val Contact.Presence.isUnavailable: Boolean get() = this == Contact.Presence.UNAVAILABLE

val UserActionArguments.actionContext get() = userActionContext

val EventTemplate.action get() = actions

fun PhoneNumberTransformer.transformNumber(patterns: List<TransformPair>, number: String): String =
    transformNumber(pairs = patterns, phoneNumber = number)
