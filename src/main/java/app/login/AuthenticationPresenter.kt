package app.login

/**
 * The login screen's presenter, as AuthenticationFragment drives it: the fragment's lifecycle,
 * its form fields and buttons, and the bus events it receives.
 */
interface AuthenticationPresenter {
    fun initialize()
    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun setUsername(username: String)
    fun setPassword(password: String)
    fun onLoginClicked()
    fun onSamlLogin()
    fun onAdvancedClicked()
    fun onErrorAcknowledged()
    fun onAbortAuthentication()
    fun onConnectionAttempt()
    fun onTokenLogin()
    fun onSamlFailed()
}
