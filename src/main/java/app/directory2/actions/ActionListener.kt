package app.directory2.actions

import app.directory.ui.DirectoryActionFactory.DirectoryActionType

/**
 * Hears the actions picked on a DirectoryActionBar, with whether the bar was enabled (online).
 */
interface ActionListener {
    fun onDirectoryAction(action: DirectoryActionType, isOnline: Boolean)
}
