package app.login

/**
 * The login screen's presenter (AuthenticationFragmentPresenter). The fragment drives it by its
 * lifecycle, form and bus-event names, which lead to the presenter's own members below.
 */
interface AuthenticationPresenter {
    fun setPassword(password: String)
    fun setUsername(username: String)
    fun showVersion()
    fun dispose()
    fun checkLoginState()
    fun updateSsoState()
    fun onSsoDismissed()
    fun onPause()
    fun onLoginClicked()
    fun onCancel()
    fun onSamlLogin()
    fun onLogoutClicked()
    fun onTokenLogin()
    fun onAdvancedClicked()
    fun showSsoFailedDialog()

    /** The view is created: shows the app version. */
    fun initialize() = showVersion()

    /** The screen starts: resumes a session or shows the sign-in form. */
    fun onStart() = checkLoginState()

    /** The screen stops: ends every running subscription. */
    fun onStop() = dispose()

    /** The screen resumes: re-reads whether SAML sign-in is active. */
    fun onResume() = updateSsoState()

    /** The user closed the error dialog: a shown logout reason is cleared. */
    fun onErrorAcknowledged() = onLogoutClicked()

    /** AbortAuthenticationEvent: back to the sign-in prompt. */
    fun onAbortAuthentication() = onCancel()

    /** ConnectionAttemptEvent: SSO may start again on the next check. */
    fun onConnectionAttempt() = onSsoDismissed()

    /** The SAML sign-in failed. */
    fun onSamlFailed() = showSsoFailedDialog()
}
