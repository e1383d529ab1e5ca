/*
 * Screen contract driven by the certificate presenter and its callbacks: progress, outcome, error
 * text and input enabling.
 */
package app.certificate;

public interface CertificateView {
    void showError();
    void showTrusted();
    void showFailure();
    void showValidating();
    void showValidationErrors(TrustCertificateMessage message);
    void hideSpinner();
    void setEnabled(boolean enabled);
}
