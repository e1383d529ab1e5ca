package app.sessiontimeout

import io.reactivex.rxjava3.disposables.Disposable

/**
 * What the session timeout dialog forwards its user actions to; subscribe starts the presenter's
 * streams for as long as the dialog is resumed.
 */
interface SessionPresenter {
    fun onLoginClicked()
    fun onOtherClicked()
    fun onLogoutClicked()
    fun onPasswordChanged()
    fun onAuthenticationSucceeded()
    fun subscribe(): Disposable
}
