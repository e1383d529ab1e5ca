package app.directory3

import app.connectivity.SnackbarMessage

/**
 * Shows the connection problem in a snackbar when a selection is submitted while disconnected.
 */
class DisconnectedSnackbarCallback(private val presenter: DirectoryDialogPresenter) : (SnackbarMessage) -> Unit {

    override fun invoke(message: SnackbarMessage) {
        presenter.navigationService.showConnectionSnackbar(message)
    }
}
