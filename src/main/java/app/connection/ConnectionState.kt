/*
 * Connection outcomes as a closed set: an invalid certificate chain, success with SAML URLs, an
 * error, a status change, or disconnection.
 */
package app.connection

import app.certificate.ValidationError
import java.security.cert.X509Certificate

sealed class ConnectionState {

    data class InvalidCertificate(val chain: List<X509Certificate>, val validationErrors: Set<ValidationError>) : ConnectionState()
    data class Connected(val samlLoginUrl: String, val samlLogoutUrl: String) : ConnectionState()
    data class ConnectionError(val message: String?, val throwable: Throwable?) : ConnectionState()
    /**
     * Wraps a different type, app.login.ConnectionState, which shares this simple name.
     */
    data class StatusChange(val status: app.login.ConnectionState) : ConnectionState()
    object Disconnected : ConnectionState()
}
