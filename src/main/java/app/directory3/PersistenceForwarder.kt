/*
 * Passes each connectivity state it receives straight to the presenter's navigation service to
 * display.
 */
package app.directory3

import app.connectivity.ConnectivityState

class PersistenceForwarder(private val target: DirectoryDialogPresenter) : Function1<ConnectivityState, Unit> {
    override fun invoke(connectivityState: ConnectivityState) {
        target.navigationService.showConnectionState(connectivityState)
    }
}
