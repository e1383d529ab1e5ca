/*
 * Handles stream failures by logging the received Throwable with the presenter's logger, tagged
 * CallInProgressPresenter.
 */
package app.call.inprogress

import io.reactivex.rxjava3.functions.Consumer

class CallInProgressFailureConsumer(private val presenter: CallInProgressPresenter) : Consumer<Any> {
    override fun accept(o: Any) {
        val e = o as Throwable
        presenter.logger.error("CallInProgressPresenter", "Error", e)
    }
}
