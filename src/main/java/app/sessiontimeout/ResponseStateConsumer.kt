/*
 * Shows the presenter's password prompt when prompting is allowed and the received pin status is
 * anything other than PinStatus.YES.
 */
package app.sessiontimeout

import app.pin.expiry.PinStatus

internal class ResponseStateConsumer<T : Any?>(val presenter: SessionTimeoutPresenter)
    : b.f.a.a<T> {

    override fun accept(t: T) {
        val responseState = t as PinStatus
        if (presenter.canPromptPassword && responseState != PinStatus.YES) {
            presenter.showPasswordPrompt()
        }
    }

}
