package app.contact.binder

import app.connectivity.SnackbarMessage

/**
 * Shows why a disabled row's action can't run now: the connection problem, in a snackbar.
 */
internal class ItemRefresher(private val presenter: DirectoryPresenter) : (SnackbarMessage) -> Unit {
    override fun invoke(message: SnackbarMessage) {
        presenter.navigationService.showConnectionSnackbar(message)
    }
}
