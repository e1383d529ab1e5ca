package app.directory2.listener

import app.directory.ui.DirectoryActionFactory.DirectoryActionType
import app.directory2.actions.ActionListener

/**
 * Handles the actions picked on a directory row's action bar; isEnabled tells whether the row's
 * bar was enabled when the action was picked.
 */
interface DirectoryItemListener : ActionListener {
    fun handleAction(action: DirectoryActionType, isEnabled: Boolean)

    override fun onDirectoryAction(action: DirectoryActionType, isOnline: Boolean) = handleAction(action, isOnline)
}
