package app.connection

import app.certificate.ValidationError
import app.status.StatusInfo
import java.security.cert.X509Certificate

/**
 * States a connection can report; Disconnected is a singleton, the others carry the details
 * observers need to react.
 */
sealed class ConnectionState {

    data class CertificateInvalid(val chain: List<X509Certificate>, val validationErrors: Set<ValidationError>) : ConnectionState()
    data class Connected(val samlLoginUrl: String, val samlLogoutUrl: String) : ConnectionState()
    data class Error(val message: String?, val throwable: Throwable?) : ConnectionState()
    data class Status(val status: StatusInfo) : ConnectionState()
    object Disconnected : ConnectionState()
}
