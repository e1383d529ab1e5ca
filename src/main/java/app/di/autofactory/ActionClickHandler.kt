/*
 * Runs when a row's background is tapped and gives the captured DirectoryState to the owning
 * holder's directoryActionHandler.
 */
package app.di.autofactory

import app.directory3.DirectoryState

class ActionClickHandler(
    private val viewHolder: ActionClickBinder,
    private val action: DirectoryState
) : () -> Unit {

    override fun invoke() {
        viewHolder.viewHolder.directoryActionHandler.handle(this.action)
    }
}
