/*
 * Logs a model-load failure, with its throwable, as a warning on the presenter's log.
 */
package app.chat.ui

import io.reactivex.rxjava3.functions.Consumer

private class ModelLoadErrorLogger(private val presenter : ChatFragmentPresenter) : Consumer<Throwable> {
    override fun accept(t : Throwable) {
        presenter.log.warn("ChatFragmentPresenter", "Error loading model. Trying again in 1 second.", t)
    }
}
