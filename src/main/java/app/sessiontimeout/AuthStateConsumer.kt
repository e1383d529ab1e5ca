package app.sessiontimeout

import app.auth.AuthState
import app.messaging.response.ResponseState
import io.reactivex.rxjava3.functions.Consumer

/**
 * Casts each item to AuthState; any other type throws ClassCastException.
 */
internal class AuthStateConsumer<T : Any?>(val presenter: SessionTimeoutPresenter)
    : Consumer<T> {

    override fun accept(t: T) {
        val authState = t as AuthState

        if (authState.isSuccessful) {
            presenter.onAuthenticated()
        } else {
            // On failure the response state is checked and the PIN field is cleared for retry.
            authState.response.a(ResponseStateConsumer<ResponseState>(presenter))
            presenter.view.resetPin()
        }
    }

}
