package app.call.inprogress

import q1.a.h.e.f

class CallInProgressErrorConsumer(private val presenter: CallInProgressPresenter) : f<Any> {
    override fun accept(o: Any) {
        val e = o as Throwable
        presenter.logger.error("CallInProgressPresenter", "Error", e)
    }
}
