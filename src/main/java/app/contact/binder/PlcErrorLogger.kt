package app.contact.binder

import io.reactivex.rxjava3.functions.Consumer

/**
 * Logs a failure to set up the conversation a queued call waits for.
 */
internal class PlcErrorLogger(private val presenter: DirectoryPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.log.error("DirectoryPresenter", "Error setting up the conversation for the call", t)
    }
}
