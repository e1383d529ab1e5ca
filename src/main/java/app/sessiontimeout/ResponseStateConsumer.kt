package app.sessiontimeout

import app.messaging.response.ResponseState

internal class ResponseStateConsumer<T : Any?>(val presenter: SessionTimeoutPresenter)
    : b.f.a.a<T> {

    override fun accept(t: T) {
        val responseState = t as ResponseState
        // Only an active presenter reacts, and any answer other than YES counts as unconfirmed.
        if (presenter.isActive && responseState != ResponseState.YES) {
            presenter.handleUnconfirmedResponse()
        }
    }

}
