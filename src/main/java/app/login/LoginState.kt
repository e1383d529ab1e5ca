/*
 * Sealed set of login outcomes: idle, success, an error with an optional message or cause, a
 * connection status with optional SAML login and logout URLs, or an invalid certificate chain with
 * its errors.
 */
package app.login

import app.certificate.ValidationError
import java.security.cert.X509Certificate

sealed class LoginState {
    object Idle : LoginState()
    object Success : LoginState()
    data class Error(val message: String? = null, val throwable: Throwable? = null) : LoginState()
    data class Status(val status: ConnectionState, val samlLoginUrl: String? = null, val samlLogoutUrl: String? = null) : LoginState()
    data class CertificateInvalid(val chain: List<X509Certificate>, val validationErrors: Set<ValidationError>) : LoginState()
}
