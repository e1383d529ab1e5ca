package app.login

import app.certificate.ValidationError
import java.security.cert.X509Certificate

/**
 * Implemented by the login screen; the presenter drives all form, dialog and navigation changes
 * through these calls.
 */
interface LoginView {

    /**
     * Show certificate details with information about potential problems.
     */
    fun showCertificateProblems(certificates: List<X509Certificate>, errors: Set<ValidationError>)

    /**
     * Dismisses the progress dialog.
     */
    fun dismissDialog()

    /**
     * Clears the text from input fields.
     */
    fun clearFields()

    /**
     * Fills the login form with the given credentials.
     */
    fun fillCredentials(username: String, password: String)

    /**
     * Shows or hides the spinner.
     */
    fun setSpinnerVisible(visible: Boolean)

    /**
     * Updates the login and retry buttons depending on the current connection state.
     */
    fun onConnectionStateChanged(state: ConnectionState)

    /**
     * @param enabled whether login button is enabled.
     */
    fun setLoginEnabled(enabled: Boolean)

    /**
     * Toggles "remember me" checkbox.
     */
    fun setRememberMe(rememberMe: Boolean)

    /**
     * Show SSO prompt in the authentication form.
     */
    fun showSsoPrompt()

    /**
     * Show the login screen.
     */
    fun showLoginScreen()

    /**
     * Navigate to the Home activity.
     */
    fun navigateToHome()

    /**
     * Closes the activity.
     */
    fun finishActivity()

    /**
     * Show an error message.
     */
    fun showError(errorMessage: String?)

    /**
     * Show a message.
     */
    fun showMessage(message: String?)

    /**
     * Called when the login is successful.
     */
    fun onLoginSuccess()

    /**
     * Hide the progress indicator.
     */
    fun hideProgress()
}
