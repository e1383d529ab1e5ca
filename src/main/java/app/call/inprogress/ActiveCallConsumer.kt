package app.call.inprogress

import app.alerts.Conversation
import q1.a.h.e.f

class ActiveCallConsumer(private val presenter: CallInProgressPresenter) : f<Any> {
    override fun accept(o: Any) {
        val conversation = o as Conversation
        // The conversation is only cast; any delivered value triggers a full refresh of the call
        // view.
        presenter.refreshCallView()
    }
}
