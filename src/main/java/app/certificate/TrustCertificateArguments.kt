/*
 * Packs an id, a certificate chain and its validation errors into one Serializable value with a
 * custom toString.
 */
package app.certificate

import java.io.Serializable
import java.security.cert.X509Certificate

data class TrustCertificateArguments(
    val id: Long,
    val chain: List<X509Certificate>,
    val validationErrors: Set<ValidationError>
) : Serializable {

    override fun toString(): String =
        "TrustCertificateDialogArguments(id=$id, chain=$chain, validationErrors=$validationErrors)"
}
