/*
 * Logs a failed coverage-conflict check and shows the presenter's coverage error with no message.
 */
package app.coverage

import io.reactivex.rxjava3.functions.Consumer

internal class CoverageErrorHandler(private val presenter: CustomDayTimePickerPresenter) : Consumer<Any> {
    override fun accept(error: Any) {
        error as Throwable
        presenter.log.error("CustomDayTimePickerPresenter", "Error checking coverage conflict")
        presenter.showCoverageError(null)
    }
}
