/*
 * Logs any error from the dialog stream through the presenter's log; nothing is rethrown.
 */
package app.directory3

import io.reactivex.rxjava3.functions.Consumer

class DirectoryErrorHandler(
    private val presenter: DirectoryDialogPresenter
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        presenter.log.error("DirectoryDialogPresenter", "Error dealing with said stuff ${error.message}")
    }
}
