/*
 * Wraps one message string, with a custom toString that prints it.
 */
package app.certificate

data class TrustCertificateMessage(val message: String) {

    override fun toString(): String =
        "TrustCertificateDialogViewModel(message=$message)"
}
