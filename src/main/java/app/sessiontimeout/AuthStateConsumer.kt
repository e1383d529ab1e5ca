/*
 * Reacts to a reauthentication result. On success it tells the presenter; on failure it hands the
 * pin status to a ResponseStateConsumer and resets the typed PIN.
 */
package app.sessiontimeout

import app.factories.ReauthenticationResponse
import app.pin.expiry.PinStatus
import io.reactivex.rxjava3.functions.Consumer

internal class AuthStateConsumer<T : Any?>(val presenter: SessionTimeoutPresenter)
    : Consumer<T> {

    override fun accept(t: T) {
        val authState = t as ReauthenticationResponse

        if (authState.isAuthenticated) {
            presenter.onAuthenticationSucceeded()
        } else {
            authState.pinStatus.a(ResponseStateConsumer<PinStatus>(presenter))
            presenter.view.resetPin()
        }
    }

}
