package app.certificate;

/**
 * What the trust-certificate dialog asks of its presenter: trust the certificate, list why it
 * failed validation, and react to the dialog closing.
 */
public interface TrustCertificatePresenter {
    void trustCertificate();

    void loadValidationErrors();

    void onDismiss();

    void onCancel();
}
