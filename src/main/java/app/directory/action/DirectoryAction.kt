package app.directory.action

import app.directory.ui.DirectoryActionFactory.DirectoryActionType
import app.directory3.ShowConfirmation
import com.syvario.uc.R

/** A directory row's action button; the class lives in app.directory2.action. */
typealias DirectoryAction = app.directory2.action.DirectoryAction

/**
 * An action button in the staff list's words: the label is given as text, the tint colours the
 * button. The button always shows its label and hides the row's call and chat parts.
 */
@Suppress("UNUSED_PARAMETER")
fun DirectoryAction(
    actionId: Int,
    actionType: DirectoryActionType,
    icon: Int = R.drawable.ic_phone_icon_white,
    labelId: String? = null,
    labelColorId: Int? = null,
    iconColorId: Int? = null,
    tintColorId: Int? = null,
    showInvite: Boolean = false,
    enabled: Boolean = true,
    showConfirmation: ShowConfirmation? = null
): DirectoryAction = app.directory2.action.DirectoryAction(
    id = actionId,
    type = actionType,
    icon = icon,
    label = labelId,
    labelColor = labelColorId ?: R.color.white_1000,
    chatColor = iconColorId ?: R.color.white_1000,
    buttonColor = tintColorId ?: R.color.blue_A400,
    hideCall = true,
    hideChat = true,
    enabled = enabled
)
