/*
 * Declares the callbacks the directory search UI calls: loading a directory, showing and choosing
 * user actions, reporting an action's result, item clicks, the enabled switch and clearing.
 */
package app.directory.ui

import app.directory2.UserActionArguments
import app.directory3.ShowConfirmation
import com.syvario.uc.directory.DirectoryDataTypes
import com.syvario.uc.directory.UserActions

interface SearchCallbacks {

    /**
     * showConfirmation is the only nullable argument, here and in UpdateDisplayListEvent.
     */
    fun loadDirectory(
        directoryDataTypes: DirectoryDataTypes,
        actionsWrapper: UserActionArguments,
        directoryEntryJid: String,
        showConfirmation: ShowConfirmation?
    )

    fun showUserActions(
        actionOptions: DirectoryDataTypes,
        actionArguments: UserActionArguments
    )

    fun onActionSelected(
        actionType: DirectoryActionFactory.DirectoryActionType,
        actionArguments: UserActionArguments,
    )

    fun onActionCompleted(isSuccess: Boolean, action: UserActions)

    fun onItemClicked(isGroupOrDepartment: Boolean, actionArguments: UserActionArguments)

    fun onEnabledChanged(enabled: Boolean)

    fun onClear()
}
