/*
 * Error consumer that logs a failure through the presenter's logger, under the tag
 * AlertCompletePresenter.
 */
package alert.complete.dialog

import io.reactivex.rxjava3.functions.Consumer

internal class PresenterErrorLogger(private val presenter: AlertCompletePresenterImpl): Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        presenter.log.error("AlertCompletePresenter", throwable.message, throwable)
    }
}
