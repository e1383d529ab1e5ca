/*
 * Holds the view and screen arguments that the certificate providers read to supply the view, leaf
 * certificate and validation errors.
 */
package app.certificate;

public class CertificateModule {
  public final TrustCertificateArguments arguments;
  public final CertificateView view;

  public CertificateModule(CertificateView view, TrustCertificateArguments arguments) {
    this.view = view;
    this.arguments = arguments;
  }
}
