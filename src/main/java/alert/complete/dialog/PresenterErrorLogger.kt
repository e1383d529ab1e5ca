package alert.complete.dialog

import q1.a.h.e.Consumer

/**
 * Logs confirm-send failures under the presenter's tag.
 */
internal class PresenterErrorLogger(private val presenter: AlertCompletePresenterImpl): Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        presenter.log.error("AlertCompletePresenter", throwable.message, throwable)
    }
}
