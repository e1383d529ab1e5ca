package app.contact.binder

import io.reactivex.rxjava3.functions.Consumer

/**
 * Logs a failure to load the members of the group picked for a chat.
 */
internal class ErrorLogger(private val presenter: DirectoryPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.log.error("DirectoryPresenter", "Error loading the group's members", t)
    }
}
