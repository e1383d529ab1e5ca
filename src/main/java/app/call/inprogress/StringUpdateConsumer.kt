package app.call.inprogress

import q1.a.h.e.f

class StringUpdateConsumer(private val presenter: CallInProgressPresenter) : f<Any> {
    override fun accept(o: Any) {
        val s = o as String
        presenter.callView.setCallerName(s)
    }
}
